package app.auth.token.model;

import androidx.annotation.NonNull;

/**
 * Snapshot of a TokenParams taken at construction; reassigning a field on either object afterwards
 * does not change the other.
 */
public class TokenDetails {

    public String clientId;
    public String scope;
    public String refreshToken;
    public String tokenType;
    public String idToken;

    /**
     * tokenParams must not be null.
     */
    public TokenDetails(@NonNull TokenParams tokenParams) {
        this.clientId = tokenParams.getClientId();
        this.scope = tokenParams.getScope();
        this.tokenType = tokenParams.getTokenType();
        this.refreshToken = tokenParams.getRefreshToken();
        this.idToken = tokenParams.getIdToken();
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
