/*
 * Receives the URI that ends checkout, copies its query parameters into a map and marks the shared
 * state as in checkout. When the dismissed flag is set the full URI goes to the WebView's
 * popupBridge; otherwise the map goes to the flow's onComplete. It then calls returnToMerchant and
 * finishes itself.
 */
package com.paypal.pyplcheckout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import app.checkout.CheckoutState;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class PYPLFinishCheckout extends Activity  {
    public HashMap<String, String> queryParams = new HashMap<String, String>();
    public CheckoutState sdk = CheckoutState.getInstance();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri uri = Uri.parse(intent.getDataString());
        Set<String> queryNames = uri.getQueryParameterNames();
        sdk.setInCheckout(true);
        for (String name: queryNames) {
            String value = uri.getQueryParameter(name);
            queryParams.put(name, value);
        }

        if (CheckoutState.getInstance().getDismissed() == true) {
            WebView webView =  sdk.getWebView();
            // The script runs later on the WebView's thread; JSONObject.quote turns the URI into a
            // quoted JavaScript string literal.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String script = "(function() {" +
                    "window.popupBridge.end(" + JSONObject.quote(uri.toString()) + ");" +
                    "})()";

                    // evaluateJavascript exists from KitKat (API 19); older versions run the
                    // script as a javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(script, null);
                    }
                    else {
                        webView.loadUrl("javascript:" + script);
                    }
                }
            });

        }
        else {
            CheckoutState.getInstance().getFlow().onComplete(queryParams);
        }

        // returnToMerchant resets CheckoutState, but the posted script already holds its own
        // webView and uri references.
        PYPLCheckout.getInstance().returnToMerchant();
        finish();
    }
}
