/*
 * Runs a checkout flow for the host app. handleRedirect takes over a URL on the environment's
 * checkout host and calls startCheckout, which stores the token and host context, may lock the
 * screen to portrait, and launches PYPLInitiateCheckout. That activity either opens the URL in a
 * browser or calls startAuthentication, which authenticates first or goes straight to
 * loadRootView. loadRootView builds a script runtime from a ScriptBundle, registers the plugin
 * list, and mounts a SyrRootView given token and URL details. Flow state lives in the shared
 * CheckoutState singleton, and returnToMerchant restores orientation, finishes the checkout
 * activity and resets that state.
 */
package com.paypal.pyplcheckout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.storage.EnvironmentUrls;
import app.auth.token.CheckoutListener;
import app.auth.token.TokenCallback;
import app.auth.token.model.TokenDetails;
import app.auth.token.model.TokenParams;
import app.checkout.BeaverLoggerPlugin;
import app.checkout.BrowserHelper;
import app.checkout.CheckoutState;
import app.checkout.Constants;
import app.checkout.ReactBridgeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.openid.appauth.AuthorizationException;

import net.openid.appauth.TokenResponse;

import org.json.JSONException;
import org.json.JSONObject;

import syr.js.org.syrnative.SyrRootView;

import ui.runtime.BundleManager;
import ui.runtime.EighthModule;
import ui.runtime.EleventhModule;
import ui.runtime.FifthModule;
import ui.runtime.FirstModule;
import ui.runtime.FourthModule;
import ui.runtime.NativeModule;
import ui.runtime.NinthModule;
import ui.runtime.RuntimeInstance;
import ui.runtime.RuntimeInstanceBuilder;
import ui.runtime.ScriptBundle;
import ui.runtime.SecondModule;
import ui.runtime.SeventhModule;
import ui.runtime.SixthModule;
import ui.runtime.TenthModule;
import ui.runtime.ThirdModule;
import ui.runtime.ThirteenthModule;
import ui.runtime.TwelfthModule;

public class PYPLCheckout extends Activity {
    /**
     * Set by handleRedirect to the live or sandbox host; only URLs whose host equals it are taken
     * over.
     */
    public String host;
    public SyrRootView rootView = null;
    public RelativeLayout containerLayout = null;
    public CheckoutState sdk;
    public BrowserHelper tracker;
    /**
     * Filled on first use by getInstance; PYPLFinishCheckout and PYPLInitiateCheckout reach the
     * flow through it.
     */
    public static PYPLCheckout instance;
    public BundleManager bundleManager =  null;
    /**
     * Native modules registered with every RuntimeInstance that loadRootView builds; the
     * constructor fills it.
     */
    public List<NativeModule> plugins = null;
    /**
     * Binds the shared CheckoutState and BrowserHelper singletons, logs start-up, replaces the
     * process-wide default uncaught exception handler and builds the plugin list.
     */
    public PYPLCheckout() {
        sdk = CheckoutState.getInstance();
        tracker = BrowserHelper.getInstance();
        tracker.logEvent("initalizing_sdk", new HashMap<String, String>());

        // For an exception thrown on a thread with no handler of its own, the error text is logged
        // and the stored checkout URL is opened in a browser using the host context. Each
        // construction installs a new handler in place of the last.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread paramThread, Throwable paramThrowable) {
                HashMap<String,String>  errorMap =  new HashMap<String,String>();
                errorMap.put("Error", paramThrowable.toString());
                tracker.logEvent("uncaught_native_exception", errorMap);
                PYPLCheckout.getTracker(PYPLCheckout.this).openUrlInBrowser(PYPLCheckout.getSdk(PYPLCheckout.this).getCurrentUrl(),PYPLCheckout.getSdk(PYPLCheckout.this).getHostContext());
            }
        });

        plugins = new ArrayList<>();
        plugins.add(new FirstModule());
        plugins.add(new SecondModule());
        plugins.add(new ThirdModule());
        plugins.add(new FourthModule());
        plugins.add(new FifthModule());
        plugins.add(new SixthModule());
        plugins.add(new SeventhModule());
        plugins.add(new EighthModule());
        plugins.add(new NinthModule());
        plugins.add(new TenthModule());
        plugins.add(new EleventhModule());
        plugins.add(new TwelfthModule());
        plugins.add(new ThirteenthModule());
        plugins.add(new ReactBridgeHandler());
        plugins.add(new BeaverLoggerPlugin());
    }

    /**
     * Static accessors the uncaught exception handler above uses to reach this instance's fields.
     */
    public static BrowserHelper getTracker(PYPLCheckout activity) {
        return activity.tracker;
    }

    public static CheckoutState getSdk(PYPLCheckout activity) {
        return activity.sdk;
    }


    /**
     * Creates the shared instance on the first call; later calls return that same object, so the
     * constructor's side effects run once through this path.
     */
    public static PYPLCheckout getInstance() {
        if(instance == null) {
            instance = new PYPLCheckout();
        }
        return instance;
    }

    /**
     * Called by PYPLFinishCheckout after completion and by PYPLInitiateCheckout on a browser-mode
     * cancel. The orientation is restored unless both browser mode and the in-checkout flag are
     * true; startCheckout only saves and locks orientation in in-app mode.
     */
    public void returnToMerchant() {

        // Puts back the orientation that startCheckout saved through setSavedOrientation before it
        // locked the screen to portrait.
        if ((sdk.getCheckoutInBrowser() !=true || (sdk.isInCheckout() !=true))) {
            ((Activity) sdk.getHostContext()).setRequestedOrientation(sdk.getSavedOrientation());
        }
        tracker.logEvent("return_to_merchant", new HashMap<String, String>());
        if(sdk.getActivity()!= null) {
            sdk.getActivity().finish();
        }
        // Reset comes last because the steps above still read the host context, saved orientation
        // and activity from sdk.
        sdk.reset();

    }

    /**
     * containerLayout must already be set, as startAuthentication does, because the new root view
     * is added to it at the end.
     */
    public void loadRootView(RelativeLayout.LayoutParams layoutParams) {
        tracker.logEvent("loading_root_view", new HashMap<String, String>());

        // The BundleManager is made once per PYPLCheckout and reused; only its bundle URL is
        // refreshed on each call.
        if(this.bundleManager == null){
            this.bundleManager = new BundleManager(sdk.getAppContext());
        }

        bundleManager.setBundleUrl(sdk.getBundleUrl());
        ScriptBundle bundle = bundleManager.getBundle(sdk.getEnvironmentOrDefault().getBundleName());
        RuntimeInstanceBuilder instanceBuilder = new RuntimeInstanceBuilder();
        instanceBuilder.setBundle(bundle);
        RuntimeInstance runtimeInstance = instanceBuilder.build();

        // The same plugin objects are registered with every new runtime built here.
        runtimeInstance.registerModules(this.plugins);

        //initialize root view with the runtime instance
        rootView = new SyrRootView(sdk.getAppContext());

        //Adding token parameters
        JSONObject  context = new JSONObject();
        JSONObject  urlComps = new JSONObject();
        JSONObject  queryParams = new JSONObject();
        try {


            // When a token is known but no URL was stored, a default checkout URL is built so
            // Uri.parse below has input.
            if((sdk.getToken() !=null) && (sdk.getCurrentUrl() == null)) {
                sdk.setCurrentUrl(tracker.buildCheckoutUrl(null).toString());
            }

            Uri uri = Uri.parse(sdk.getCurrentUrl());

            // access_token carries the value stored through setPayerId, which the authentication
            // callback sets from the token response.
            context.put("access_token", sdk.getPayerId());
            context.put("ec_token", sdk.getToken());

            if(Constants.disabled != true) {
                context.put("redirect_uri", sdk.getMerchantId() + "://paypalxo");
            }
            urlComps.put("url_host", uri.getHost());
            urlComps.put("url_scheme", uri.getScheme());
            Set<String> queryNames = uri.getQueryParameterNames();

            // iterator over the set

            for (String name: queryNames) {
                String value = uri.getQueryParameter(name);
                queryParams.put(name, value);
            }
            urlComps.put("query", queryParams);
            context.put("url_components", urlComps);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        rootView.startBundle(runtimeInstance,bundle, context);
        rootView.setLayoutParams(layoutParams);

        // Same singleton as sdk; records the mounted view and its container in shared state.
        CheckoutState chktState =  CheckoutState.getInstance();

        chktState.setRootView(rootView);
        chktState.setContainer(containerLayout);

        containerLayout.addView(rootView);

    }

    /**
     * Hands the host WebView and the named script file to BrowserHelper for injection.
     */
    public void injectCheckoutScript(WebView webView) {

        tracker.injectScript(webView, "checkoutJSIntegration.js");

    }

    /**
     * Records the checkout activity and its layout, then either authenticates and loads the root
     * view only on a token response, or, when Constants.disabled is true, loads it at once.
     */
    public void startAuthentication(RelativeLayout layout, Activity ctx) {

        sdk.setActivity(ctx);
        containerLayout = layout;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        if(Constants.disabled != true) {
            EnvironmentUrls environmentUrls = new EnvironmentUrls(sdk.getEnvironmentOrDefault().getEnvironmentName());
            String tokenUrl = environmentUrls.getTokenUrl();
            String signInUrl = environmentUrls.getSignInUrl();

            // Bundles the return URL, redirect scheme, a fixed URI, and the environment's token
            // and sign-in endpoints.
            TokenParams tokenParams = new TokenParams(sdk.getReturnUrl(), sdk.getRedirectScheme(), "https://uri.paypal.com/web/experience/incontextxo",  tokenUrl, signInUrl);
            TokenDetails tokenDetails = new TokenDetails(tokenParams);

            sdk.setListener(new CheckoutListener(sdk.getAppContext(), tokenDetails));
            // The callback is stored in sdk before authenticate, which is handed it back from sdk.
            sdk.setCallback(new TokenCallback() {

                @Override
                public void onResponse(TokenResponse tokenResponse) {
                    tracker.logEvent("auth_success", new HashMap<String,String>());
                    // Kept as payer id so loadRootView sends it to the bundle as access_token.
                    sdk.setPayerId(tokenResponse.accessToken);
                    loadRootView(layoutParams);
                }

                @Override
                public void onError(AuthorizationException ex) {
                    tracker.logEvent("auth_failure", new HashMap<String,String>());
                    // Failure is reported through ReactBridgeHandler and no root view is loaded.
                    ReactBridgeHandler.getInstance().onCheckoutFailed("PYPLCheckout:AuthenticationDelegate, Failure");

                }

                @Override
                public String getName() {
                    // The name reported for this callback is the current checkout token.
                    return sdk.getToken();
                }
            });

            tracker.logEvent("starting_authentication", new HashMap<String, String>());
            sdk.getListener().authenticate(sdk.getCallback(), sdk.getAppContext());
        }
        else {
            tracker.logEvent("start_checkout_with_ectoken_withauthtoken", new HashMap<String, String>());
            loadRootView(layoutParams);

        }
    }


    /**
     * Returns true after taking over a URL on the environment's checkout host, false otherwise.
     */
    public boolean handleRedirect(WebView webView, String url) {
        sdk.setWebView(webView);
        // Any environment name other than Live, null included, selects the sandbox host.
        host =  "Live".equals(sdk.getEnvironmentOrDefault().getEnvironmentName()) ?  "www.paypal.com" : "www.sandbox.paypal.com";
        boolean rv = false;
        Uri uri = Uri.parse(url);
        // The token query value is stored even when the URL is not taken over.
        sdk.setToken(uri.getQueryParameter("token"));
        if ((uri.getHost()).equals(host)) {
            // Open in Activity
            String [] params =  uri.getQuery().split("&");
            sdk.setExtraParams(params);
            sdk.setCurrentUrl(tracker.buildCheckoutUrl(url).toString());

            // The dismissed flag makes PYPLFinishCheckout hand the result to the WebView's
            // popupBridge instead of the flow callback.
            if (url.contains("checkoutJS=true")) {
                sdk.setDismissed(true);
            }
            // Goes through getInstance, so the shared instance runs startCheckout even if this one
            // differs.
            getInstance().startCheckout(sdk.getHostContext(), sdk.getToken());
            return true;
        }

        return rv;
    }


    /**
     * Stores token and host context, fills a default URL when none is set, chooses browser or
     * in-app mode, and launches PYPLInitiateCheckout.
     */
    public void startCheckout(Context ctx, String token) {
        tracker.logEvent("start_checkout_with_ectoken", new HashMap<String, String>());
        sdk.setToken(token);
        sdk.setHostContext(ctx);
        if (sdk.getCurrentUrl() == null) {
            sdk.setCurrentUrl(tracker.buildCheckoutUrl(null).toString());
        }

        // Below Android M (API 23) checkout always runs in the browser.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            sdk.setCheckoutInBrowser(true);
        }
        // In-app mode saves the host's orientation for returnToMerchant and locks portrait; the
        // cast needs the host context to be an Activity.
        if ((sdk.getCheckoutInBrowser() !=true)) {
            Activity activity = (Activity) sdk.getHostContext();;
            sdk.setSavedOrientation(activity.getRequestedOrientation());
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // PYPLInitiateCheckout reads the browser flag set above to choose its flow.
        Intent intent = new Intent(sdk.getHostContext(), PYPLInitiateCheckout.class);
        sdk.getHostContext().startActivity(intent);

    }

}
