/*
 * Handles bridge callbacks for the checkout screen, reading CheckoutState and logging through
 * BrowserHelper; both singletons are captured when this eagerly created instance is built.
 */
package app.checkout;

import com.paypal.pyplcheckout.PYPLCheckout;

import java.util.HashMap;

import lib.bridge.module.api.BridgeModule;

public class ReactBridgeHandler implements BridgeModule {

    public CheckoutState state;
    public BrowserHelper browserHelper;

    public static final ReactBridgeHandler instance = new ReactBridgeHandler();

    public static ReactBridgeHandler getInstance() { return instance; }

    public ReactBridgeHandler() {
        state = CheckoutState.getInstance();
        browserHelper = BrowserHelper.getInstance();
    }

    @Override
    public String getName() {
        return "PYPLReactHandler";
    }

    /**
     * returnToMerchant runs at once, while removing the view and stopBundle are posted to the
     * container's thread and run later, so rootView must still be set when the runnable runs.
     */
    public void dismissWebView() {
        PYPLCheckout.getInstance().returnToMerchant();
        if (state.getContainer() != null) {
            state.getContainer().post(new Runnable() {
                @Override
                public void run() {
                    state.getContainer().removeView(state.getRootView());
                    state.getRootView().stopBundle();
                }
            });
        }
    }

    public void onCheckoutFailed(String errorReason) {
        HashMap<String, String> params = new HashMap<>();
        browserHelper.logEvent("checkout_failed", params);
        // Reports completion to the flow before the web view is dismissed.
        CheckoutState.getInstance().getFlow().onCheckoutComplete();
        dismissWebView();
    }

    public void onNavigate(String url) {
        if (Constants.disabled && (url.contains("/checkout") || url.contains("/hermes"))) {
            HashMap<String, String> params = new HashMap<>();
            browserHelper.logEvent("checkout_contingency", params);
            CheckoutState.getInstance().getFlow().onFailure(url);
            dismissWebView();
        } else if (!state.isInCheckout()) {
            browserHelper.openUrlInBrowser(url, state.getAppContext());
        }
    }
}
