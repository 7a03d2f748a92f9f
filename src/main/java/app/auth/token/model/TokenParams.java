/*
 * Holds five configuration strings: return URL, redirect scheme, scope, token URL and sign-in URL.
 * TokenDetails copies them one by one. The @NonNull marks are annotations only, so nothing here
 * rejects a null. The public fields can also be reassigned after construction, which changes what
 * a later TokenDetails copies.
 */
package app.auth.token.model;

import androidx.annotation.NonNull;

public class TokenParams {

    public String returnUrl;
    public String redirectScheme;
    public String scope;
    public String tokenUrl;
    public String signInUrl;

    public TokenParams(@NonNull String returnUrl,
                       @NonNull String redirectScheme,
                       @NonNull String scope,
                       @NonNull String tokenUrl,
                       @NonNull String signInUrl) {

        this.returnUrl = returnUrl;
        this.redirectScheme = redirectScheme;
        this.signInUrl = signInUrl;
        this.tokenUrl = tokenUrl;
        this.scope = scope;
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
