/*
 * Opens checkout URLs in a Custom Tab, builds the checkout URL from shared CheckoutState, injects
 * asset scripts into a WebView and sends event logs that carry only keys. A lazily created
 * singleton reads and writes the CheckoutState singleton. buildCheckoutUrl reads the merchant id,
 * token, extra params and environment from it, and openUrlInBrowser sets inCheckout after
 * launching. Browser choice rests on installed and enabled checks against two browser package
 * names. injectScript needs hostContext set in CheckoutState before it is called.
 */
package app.checkout;

import static android.content.Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static android.content.Intent.FLAG_ACTIVITY_NO_HISTORY;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserHelper {

    /**
     * Public and mutable; getInstance creates the helper on its first call, and setting this back
     * to null makes the next call build a new one.
     */
    public static BrowserHelper instance = null;

    public CheckoutState state;
    public static BrowserHelper getInstance() {
        if (instance == null) {
            instance = new BrowserHelper();
        }
        return instance;
    }

    /**
     * Captures whatever CheckoutState.getInstance returns at construction, so a later replacement
     * of CheckoutState.instance is not seen by this helper.
     */
    public BrowserHelper() {
        this.state = CheckoutState.getInstance();
    }

    /**
     * A package counts as installed whenever getPackageInfo does not throw NameNotFoundException;
     * flag 0 asks for no extra package details.
     */
    public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns the manifest-level enabled flag; a missing package prints the stack trace and yields
     * false.
     */
    public boolean isPackageEnabled(String packagename, PackageManager packageManager) {
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packagename, 0);
            return  applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Chrome counts only when it is both installed and enabled, while the sbrowser package counts
     * as soon as it is installed.
     */
    public boolean isCustomTabsAvailable(PackageManager packageManager) {
        final boolean isChrome = isPackageInstalled("com.android.chrome", packageManager) && isPackageEnabled("com.android.chrome", packageManager);

        final boolean isSamsungBrowser = isPackageInstalled("com.sec.android.app.sbrowser", packageManager);

        return isChrome || isSamsungBrowser;
    }

    public void openUrlInBrowser(String url, final Context context) {

        final Uri uri = Uri.parse(url);

        PackageManager packageManager = context.getPackageManager();

        // On API 24 (N) and up with a supported browser, the tab opens asynchronously once the
        // Custom Tabs service connects; otherwise it opens at once in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isCustomTabsAvailable(packageManager)) {
            CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
                @Override
                public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(Color.parseColor("#0070ba"));
                    CustomTabsIntent customTabsIntent = builder.build();

                    // setFlags replaces whatever flags the builder put on the intent; NEW_TASK
                    // lets the launch work from a non-Activity context, and NO_HISTORY with
                    // EXCLUDE_FROM_RECENTS keeps the tab out of the back stack and the recents
                    // list.
                    customTabsIntent.intent.setFlags(FLAG_ACTIVITY_NO_HISTORY |
                            FLAG_ACTIVITY_NEW_TASK |
                            FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // Warm-up is requested before launchUrl, so the browser process is started
                    // ahead of the page load.
                    client.warmup(0);
                    customTabsIntent.launchUrl(context, uri);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };


            // The ternary picks which of the two browser packages to bind; the URL is opened only
            // from onCustomTabsServiceConnected above, not from this call.
            CustomTabsClient.bindCustomTabsService(
                    context, isPackageInstalled("com.android.chrome", packageManager) || !isPackageEnabled("com.android.chrome", packageManager) || !isPackageInstalled("com.sec.android.app.sbrowser", packageManager) ? "com.android.chrome" : "com.sec.android.app.sbrowser", connection);
        } else {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(Color.parseColor("#0070ba"));
            CustomTabsIntent tab = builder.build();

            tab.intent.setFlags(FLAG_ACTIVITY_NO_HISTORY |
                    FLAG_ACTIVITY_NEW_TASK |
                    FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            // Chrome is set first, and the sbrowser check below overwrites the package when that
            // browser is installed; with neither set, the system picks the handler.
            if (isPackageInstalled("com.android.chrome", packageManager) && isPackageEnabled("com.android.chrome", packageManager)) {
                tab.intent.setPackage("com.android.chrome");
            }

            // Open in Samsung Browser - Priority #1
            if (isPackageInstalled("com.sec.android.app.sbrowser", packageManager)) {
                tab.intent.setPackage("com.sec.android.app.sbrowser");
            } else if (isPackageInstalled("com.sec.android.app.sbrowser", packageManager)) {
                tab.intent.setPackage("com.sec.android.app.sbrowser");
            }

            tab.launchUrl(context, uri);
        }

        // Set right after binding or launching, before any async callback fires, so
        // ReactBridgeHandler.onNavigate stops reopening the browser for later navigations.
        state.setInCheckout(true);
    }

    /**
     * Only the keys of params reach the logger, by way of buildLogPayload.
     */
    public void logEvent(String eventName, HashMap<String, String> params) {
        JSONObject jsonParams = buildLogPayload(params);
        EventLogger.getInstance().info(eventName, jsonParams);
    }

    public void injectScript(WebView webView, String s) {
        try {
            // Reads through hostContext's assets, so hostContext must already be set; s is
            // resolved relative to the assets root.
            InputStream is = state.getHostContext().getAssets().open(s);
            // The buffer is sized from available() and filled by one read call, so the script is
            // whatever bytes those two calls return.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // NO_WRAP Base64 gives a single line made only of letters, digits, +, / and =, so it
            // can sit inside the single-quoted JS string in the javascript: URL.
            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
            webView.loadUrl("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    // Tell the browser to BASE64-decode the string into your script !!!
                    "script.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(script)" +
                    "})()");
        } catch (IOException e) {
            // A missing asset or a read error is printed, and nothing is injected.
            e.printStackTrace();
        }
    }

    public Uri buildCheckoutUrl(String hermesLink) {
        HashMap<String, String> params = new HashMap<>();
        logEvent("generating_hermes_url", params);

        // A non-null hermesLink replaces the default completely; the default uses the
        // environment's host, which is LIVE when no environment is set.
        String hermesURL = hermesLink == null ? "https://" + state.getEnvironmentOrDefault().getHost() + "/checkoutnow" : hermesLink;

        Uri uri = Uri.parse(hermesURL);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        uri.getQuery();
        String path = uri.getLastPathSegment();


        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder
                .scheme(scheme)
                .authority(host)
                .appendPath(path);

        String redirectUri = state.getMerchantId() + "://" + "xo.example";
        String q = "redirect_uri=" + redirectUri;
        // encodedQuery inserts this text as is, with no percent-encoding, and the
        // appendQueryParameter calls below add encoded pairs joined with &.
        uriBuilder.encodedQuery(q);

        uriBuilder.appendQueryParameter("native_xo", "1");

        // Append 'token'
        if (state.getToken() != null) {
            uriBuilder.appendQueryParameter("token", state.getToken());
        }

        // Append any extra parameters
        if (state.getExtraParams() != null) {
            for (int i = 0; i < state.getExtraParams().length; i++) {
                // Each entry must hold = with text after it, because items[1] is read; a=b=c
                // splits into a and b, so anything after a second = is dropped.
                String[] items = state.getExtraParams()[i].split("=");
                // The key is skipped when it appears anywhere in the URL built so far, as a plain
                // substring: token is skipped once a token is present, and so is a key like
                // redirect, which matches inside redirect_uri.
                if (!uriBuilder.toString().contains(items[0])) {
                    uriBuilder.appendQueryParameter(items[0], items[1]);
                }
            }
        }

        return uriBuilder.build();
    }

    // Only the keys are logged; every value is sent as an empty string
    public final JSONObject buildLogPayload(HashMap<String, String> params) {
        JSONObject json = new JSONObject();
        // HashMap iteration order is unspecified, so the order of keys in the payload is not
        // fixed.
        for (String key : params.keySet()) {
            try {
                json.put(key, "");
            } catch (JSONException e) {
                // A failed put is printed, and that key is left out of the payload.
                e.printStackTrace();
            }
        }
        return json;
    }
}
