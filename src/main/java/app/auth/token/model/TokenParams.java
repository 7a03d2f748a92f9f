package app.auth.token.model;

import androidx.annotation.NonNull;

/**
 * Plain holder for the five token values that TokenDetails copies.
 */
public class TokenParams {

    public String clientId;
    public String scope;
    public String refreshToken;
    public String tokenType;
    public String idToken;

    /**
     * Arguments are marked non-null, checked only by tooling; the public fields may still be
     * reassigned, even to null.
     */
    public TokenParams(@NonNull String clientId,
                       @NonNull String scope,
                       @NonNull String refreshToken,
                       @NonNull String tokenType,
                       @NonNull String idToken) {

        this.clientId = clientId;
        this.scope = scope;
        this.idToken = idToken;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getClientId() {
        return clientId;
    }

    public String getScope() {
        return scope;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}
