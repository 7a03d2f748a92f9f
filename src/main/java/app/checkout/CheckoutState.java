/*
 * Holds the process-wide mutable state of a checkout in a lazily created singleton that
 * BrowserHelper and ReactBridgeHandler both read. Configuration such as environment, merchant id,
 * extra params, contexts, views, listener and callback is set through setters and survives reset,
 * while reset clears the per-checkout fields. Computed getters derive the logger URL, the bundle
 * location and the environment name, and fall back to LIVE when no environment is set. Every field
 * is also public, so code can write fields directly as well as through the setters.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.io.File;

import app.auth.token.CheckoutListener;
import app.auth.token.TokenCallback;
import syr.js.org.syrnative.SyrRootView;

public class CheckoutState {
    public Environment environment = null;
    /**
     * Boxed Boolean, so setCheckoutInBrowser(null) stores null, and unboxing the getter's result
     * would then throw.
     */
    public Boolean checkoutInBrowser = false;
    public String merchantId = null;
    public String token = null;
    public String payerId = null;
    /**
     * Starts as an empty array, so buildCheckoutUrl appends no extra parameters until key=value
     * entries are set.
     */
    public String[] extraParams = {};
    public CheckoutDelegate flow = new CheckoutDelegate();
    public Context appContext = null;
    public Context hostContext = null;
    public SyrRootView rootView = null;
    public RelativeLayout container = null;
    public CheckoutListener listener = null;
    public String currentUrl = null;
    public TokenCallback callback = null;
    public boolean inCheckout = false;
    public Activity activity = null;
    public String returnUrl = null;
    public Boolean dismissed = false;
    public WebView webView = null;
    public String redirectScheme = null;
    /**
     * Stays 0 until setSavedOrientation is called, and reset does not clear it.
     */
    public int savedOrientation;
    public boolean pending = false;

    public static CheckoutState instance;

    public static CheckoutState getInstance() {
        if (instance == null) {
            instance = new CheckoutState();
        }
        return instance;
    }

    /*
    Computed properties
     */
    public String getLoggerUrl() {
        // A null environment counts as LIVE here, so only an explicit SANDBOX selects the sandbox
        // endpoint.
        if (getEnvironmentOrDefault() == Environment.SANDBOX) {
            return "https://www.sandbox.checkout.example/xoplatform/logger/api/log";
        }
        return "https://www.checkout.example/xoplatform/logger/api/log";
    }

    /*
    Setters
     */
    public void setFlow(CheckoutDelegate value) {
        flow = value;
    }

    public void setExtraParams(String[] value) {
        extraParams = value;
    }

    public void setContainer(RelativeLayout value) {
        container = value;
    }

    public void setEnvironment(Environment value) {
        environment = value;
    }

    public void setMerchantId(String value) {
        merchantId = value;
    }

    public void setCheckoutInBrowser(Boolean value) {
        checkoutInBrowser = value;
    }

    public void setToken(String value) {
        token = value;
    }

    public void setAppContext(Context value) {
        appContext = value;
    }

    public void setRootView(SyrRootView value) {
        rootView = value;
    }

    public void setHostContext(Context value) {
        hostContext = value;
    }

    public void setListener(CheckoutListener value) {
        listener = value;
    }

    public void setPayerId(String value) {
        payerId = value;
    }

    public void setDismissed(Boolean value) {
        dismissed = value;
    }

    public void setCallback(TokenCallback value) {
        callback = value;
    }

    /**
     * value is unboxed into the primitive field, so passing null throws NullPointerException.
     */
    public void setPending(Boolean value) {
        this.pending = value;
    }

    public void setActivity(Activity value) {
        activity = value;
    }

    public void setWebView(WebView value) {
        webView = value;
    }

    public void setInCheckout(boolean value) {
        inCheckout = value;
    }

    public void setCurrentUrl(String value) {
        currentUrl = value;
    }

    public void setRedirectScheme(String value) {
        redirectScheme = value;
    }

    public void setReturnUrl(String value) {
        returnUrl = value;
    }

    public void setSavedOrientation(int value) {
        savedOrientation = value;
    }

    /*
    Getters
     */
    public CheckoutDelegate getFlow() {
        return flow;
    }

    public String getPayerId() {
        return payerId;
    }

    public Boolean isPending() {
        return pending;
    }

    public boolean isInCheckout() {
        return inCheckout;
    }

    public TokenCallback getCallback() {
        return callback;
    }

    public Context getAppContext() {
        return appContext;
    }

    public CheckoutListener getListener() {
        return listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public Boolean getDismissed() {
        return dismissed;
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public Context getHostContext() {
        return hostContext;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getRedirectScheme() {
        return redirectScheme;
    }

    public String getToken() {
        return token;
    }

    public WebView getWebView() {
        return webView;
    }

    public SyrRootView getRootView() {
        return rootView;
    }

    public String getBundleUrl() {
        // With no hostContext, or no syrBundle.html in its app file area, the copy in the APK
        // assets is used.
        if (hostContext != null) {
            File file = hostContext.getFileStreamPath("syrBundle.html");
            if (file.exists()) {
                String path = appContext.getFilesDir().getAbsolutePath() + "/" + "syrBundle.html";
                return "file:///" + new File(path);
            }
        }
        return "file:///android_asset/syrBundle.html";
    }

    public Environment getEnvironmentOrDefault() {
        return environment != null ? environment : Environment.LIVE;
    }

    public String getEnvironmentName() {
        // Falls back to LIVE's name, matching the LIVE fallback of getEnvironmentOrDefault.
        return environment != null ? environment.getEnvironmentName() : Environment.LIVE.getEnvironmentName();
    }

    public String getCurrentUrl() { return currentUrl; }

    public String[] getExtraParams() {
        return extraParams;
    }

    public Boolean getCheckoutInBrowser() {
        return checkoutInBrowser;
    }

    public int getSavedOrientation() {
        return savedOrientation;
    }

    /*
    Misc functions
     */
    public void reset() {
        currentUrl = null;
        token = null;
        dismissed = false;
        inCheckout = false;
        pending = false;
        activity = null;
    }
}
