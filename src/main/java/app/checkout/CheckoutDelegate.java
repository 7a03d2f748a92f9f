package app.checkout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutDelegate {

    /**
     * onCheckoutComplete navigates the bridge to the current checkout URL.
     */
    public void onCheckoutComplete() {
        ReactBridgeHandler.getInstance().onNavigate(CheckoutState.getInstance().getCurrentUrl());
    }

    /**
     * onComplete loads the merchant's return url in the web view.
     * Without a web view, the unimplemented delegate is logged instead.
     * @param params the HashMap<String,String> containing the merchants return Url
     **/
    public void onComplete(HashMap<String,String> params) {
        if(CheckoutState.getInstance().getWebView() != null){
            CheckoutState.getInstance().getWebView().post(new Runnable() {
                @Override
                public void run() {
                    CheckoutState.getInstance().getWebView().loadUrl(params.get("return_uri"));
                }
            });
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Un_Implemented_Delegate","completeCheckout");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventLogger.getInstance().info("PYPLCheckoutDelegate",jsonObject);


        }
    }

    public void onCancel() {
    }

    public void onFailure(String errorDescription) {
    }

}
