package app.auth.token;

import oauth.client.TokenResult;

import net.openid.appauth.AuthorizationException;

/**
 * Listener for a token exchange: success result or authorization failure.
 */
public interface TokenCallback {

    void onResponse(TokenResult response);

    void onError(AuthorizationException exception);

    String getName();
}
