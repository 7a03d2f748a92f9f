/*
 * Contract for receiving either a token response or an authorization error, plus a name.
 */
package app.auth.token;

import net.openid.appauth.TokenResponse;

import net.openid.appauth.AuthorizationException;

public interface TokenCallback {

    void onResponse(TokenResponse response);

    void onError(AuthorizationException exception);

    String getName();
}
