/*
 * Hosts the checkout. On create it gives CheckoutState this activity as context and activity,
 * clears the pending flag, and either opens the current URL in a browser or starts authentication
 * into a new full-screen RelativeLayout. onPause sets pending, and onResume acts when the user
 * returns while in checkout and pending: browser mode returns to the merchant and cancels the
 * flow, in-app mode sends a BrowserClosed event to the script runtime.
 */
package com.paypal.pyplcheckout;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import app.checkout.BrowserHelper;
import app.checkout.CheckoutState;

import org.json.JSONException;
import org.json.JSONObject;

import ui.runtime.EventDispatcher;

public class PYPLInitiateCheckout extends Activity {
    public CheckoutState sdk;

    public PYPLInitiateCheckout() {
        sdk = CheckoutState.getInstance();

    }

    /**
     * Back becomes a backPressed event for the script; super is not called, so the activity is not
     * finished, and moveTaskToBack(false) backgrounds the task only when this activity is its
     * root.
     */
    @Override
    public void onBackPressed() {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("type", "event");
            jObj.put("name", "backPressed");
            jObj.put("body", "Back Button Pressed");
            EventDispatcher.getInstance().sendEvent(jObj);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        moveTaskToBack(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout mRelativeLayout = new RelativeLayout(this);
        setContentView(mRelativeLayout);

        sdk.setAppContext(this);
        sdk.setActivity(this);
        sdk.setPending(false);

        if (sdk.getCheckoutInBrowser() == true) {
            BrowserHelper.getInstance().openUrlInBrowser(sdk.getCurrentUrl(), this);
        }
        else {
            PYPLCheckout.getInstance().startAuthentication(mRelativeLayout, this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        sdk.setPending(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are cleared afterwards so a later resume does not repeat the cancel or the
        // event.
        if (sdk.isInCheckout() && sdk.isPending() == true) {
            if (sdk.getCheckoutInBrowser() ==true) {
                PYPLCheckout.getInstance().returnToMerchant();
                sdk.getFlow().onCancel();
            }
            else {
                try {
                    JSONObject jObj = new JSONObject();
                    jObj.put("type", "event");
                    jObj.put("name", "BrowserClosed");
                    EventDispatcher.getInstance().sendEvent(jObj);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            sdk.setPending(false);
            sdk.setInCheckout(false);
        }
    }

}
