/*
 * Turns an authorization redirect Intent into a token exchange and reports the outcome by local
 * broadcast. handleIntent hands the Intent to processIntent with a callback. processIntent binds
 * the shared AuthStateManager and records the authorization result. When a code is present,
 * requestToken builds the exchange request and performTokenRequest sends it through AppAuth. The
 * callback then updates the auth state, saves the refresh token on success, and broadcasts success
 * or failure.
 */
package app.auth.token;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.storage.RefreshTokenStore;

import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.ClientAuthentication;

/**
 * Exchanges an authorization code for tokens and broadcasts the outcome.
 */
public class TokenService {

    /**
     * Set by processIntent from the context, and read by requestToken and performTokenRequest, so
     * calling those first finds it null.
     */
    public AuthStateManager mAuthStateManager;

    public static AuthStateManager getAuthStateManager(TokenService tokenService) {
        return tokenService.mAuthStateManager;
    }

    /**
     * Entry point for a redirect Intent. The callback runs only after AppAuth finishes an
     * exchange, and never runs when no code is present or client authentication fails.
     */
    public void handleIntent(Context context, Intent intent) {
        processIntent(context, intent, new AuthorizationService.TokenResponseCallback() {
            @Override
            public void onTokenRequestCompleted(@Nullable TokenResponse response, @Nullable AuthorizationException error) {
                if (response != null) {
                    Intent responseIntent = new Intent();

                    // The state manager is updated before the broadcast, so listeners reacting to
                    // it see the new auth state.
                    getAuthStateManager(TokenService.this)
                            .updateAuthState(response, error);
                    RefreshTokenStore.getInstance()
                            .setRefreshToken(response.refreshToken);
                    // Both branches send the same action and differ only in this flag, so one
                    // receiver handles success and failure.
                    responseIntent.putExtra("TokenRequestSuccess", true);
                    responseIntent.setAction("com.paypal.authcore.authentication");
                    LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(responseIntent);
                }
                else {
                    Intent responseIntent = new Intent();

                    getAuthStateManager(TokenService.this).updateAuthState(response, error);
                    responseIntent.putExtra("TokenRequestSuccess", false);
                    responseIntent.setAction("com.paypal.authcore.authentication");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(responseIntent);
                    // error may also be null here, so the description falls back to null instead
                    // of throwing.
                    Log.d("TokenService", "Token response is null. Authorization exception " + (error != null ? error.errorDescription : null)
                    );
                }
            }
        });
    }

    public final void requestToken(AuthorizationResponse authResponse, AuthorizationService.TokenResponseCallback callback) {
        performTokenRequest(authResponse.createTokenExchangeRequest(), callback);
    }

    public void processIntent(Context context, Intent intent, AuthorizationService.TokenResponseCallback callback) {
        mAuthStateManager = AuthStateManager.getInstance(context);
        AuthorizationResponse authResponse = AuthorizationResponse.fromIntent(intent);
        AuthorizationException authException = AuthorizationException.fromIntent(intent);

        // The result is recorded even when it is a failure, so the state manager sees errors as
        // well as codes.
        if (authResponse != null || authException != null) {
            mAuthStateManager.updateAuthorization(authResponse, authException);
        }

        // Only a response carrying a code leads to an exchange; an error or an empty Intent is
        // just logged.
        if (authResponse != null && authResponse.authorizationCode != null) {
            mAuthStateManager.updateAuthorization(authResponse, authException);
            requestToken(authResponse, callback);
        }
        else if (authException != null) {
            Log.d("TokenService", "Authorization flow failed: " + authException.getMessage());
        }
        else {
            Log.d("TokenService", "No authorization state retained - reauthorization required");
        }
    }

    /**
     * Performs an authorization code exchange request.
     */
    public final void performTokenRequest(TokenRequest request, AuthorizationService.TokenResponseCallback callback) {
        AuthorizationService authorizationService = mAuthStateManager.getAuthorizationService();
        try {
            // If the client authentication method is unsupported, the request is dropped and the
            // callback never runs.
            mAuthStateManager.getClientAuthentication().createClientAuthentication();
        }
        catch (ClientAuthentication.UnsupportedAuthenticationMethod ex) {
            Log.d("TokenService",
                "Token request cannot be made, client authentication for the token "
                        + "endpoint could not be constructed (%s)",
                    ex
            );
            return;
        }

        Log.d("Authenticator", "Sending authorization code for token exchange");
        // Asynchronous: AppAuth calls the callback later with either a response or an exception.
        authorizationService.performTokenRequest(request, callback);
    }

}
