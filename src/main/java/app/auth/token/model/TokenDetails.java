/*
 * Holds the five sign-in and token settings, copied field by field from a TokenParams at
 * construction. Reassigning the params' fields afterwards does not reach this object, though its
 * own public fields stay writable.
 */
package app.auth.token.model;

import androidx.annotation.NonNull;

public class TokenDetails {

    public String returnUrl;
    public String redirectScheme;
    public String scope;
    public String tokenUrl;
    public String signInUrl;

    public TokenDetails(@NonNull TokenParams tokenParams) {
        this.returnUrl = tokenParams.getReturnUrl();
        this.redirectScheme = tokenParams.getRedirectScheme();
        this.tokenUrl = tokenParams.getTokenUrl();
        this.scope = tokenParams.getScope();
        this.signInUrl = tokenParams.getSignInUrl();
    }

    public String getSignInUrl() {
        return signInUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getRedirectScheme() {
        return redirectScheme;
    }

    public String getScope() {
        return scope;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }
}
