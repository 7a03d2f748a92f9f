/*
 * Starts an AppAuth authorization-code sign-in built from the TokenDetails URLs and scope, with
 * the merchant id from CheckoutState as client id. Before launching, it registers a local
 * broadcast receiver. When the token service broadcasts the outcome, the receiver unregisters
 * itself and reads the shared AuthState from AuthStateManager. It then passes either the last
 * token response or the authorization exception to the callback. AppAuth finishes by starting
 * TokenRedirectActivity through the pending intent.
 */
package app.auth.token;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.auth.token.model.TokenDetails;
import app.checkout.CheckoutState;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

/**
 * Signs the buyer in on the provider's sign-in page with the merchant id as client id, and tells
 * the callback once the token service has broadcast the outcome of the code exchange.
 */
public class CheckoutListener {

    public final Context context;
    public final TokenDetails tokenDetails;

    public CheckoutListener(Context context, TokenDetails tokenDetails) {
        this.context = context;
        this.tokenDetails = tokenDetails;
    }

    public void authenticate(final TokenCallback callback, Context context) {
        final AuthStateManager authStateManager = AuthStateManager.getInstance(context);
        // Registration comes before the launch, so the receiver is already in place when the
        // outcome of the code exchange is broadcast.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // Unregistering first makes the receiver fire once per authenticate call. A
                // broadcast without the success extra counts as a failure.
                LocalBroadcastManager.getInstance(receiverContext).unregisterReceiver(this);
                AuthState authState = authStateManager.getCurrent();
                if (intent.getBooleanExtra("TokenRequestSuccess", false)) {
                    callback.onResponse(authState.getLastTokenResponse());
                } else {
                    callback.onError(authState.getAuthorizationException());
                }
            }
        }, new IntentFilter("com.paypal.authcore.authentication"));

        AuthorizationServiceConfiguration configuration = new AuthorizationServiceConfiguration(
                Uri.parse(tokenDetails.getSignInUrl()), Uri.parse(tokenDetails.getTokenUrl()));
        AuthorizationRequest request = new AuthorizationRequest.Builder(configuration,
                CheckoutState.getInstance().getMerchantId(), ResponseTypeValues.CODE,
                Uri.parse(tokenDetails.getReturnUrl()))
                .setScope(tokenDetails.getScope())
                .build();
        // AppAuth starts this activity after the redirect. The pending intent is mutable so the
        // response can be added to it before it is sent.
        Intent completed = new Intent(context, TokenRedirectActivity.class);
        // The sign-in page opens from the given activity, so the service is made with it.
        new AuthorizationService(context).performAuthorizationRequest(request,
                PendingIntent.getActivity(context, 0, completed, PendingIntent.FLAG_MUTABLE));
    }
}
