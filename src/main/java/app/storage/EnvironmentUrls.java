/*
 * Picks a token URL and a sign-in URL from a fixed environment name at construction, and the
 * getters return that pair. Each environment's pair is held in public fields, and the constructor
 * copies one pair into tokenUrl and signInUrl.
 */
package app.storage;

/**
 * EnvironmentUrls provides the token and sign-in URLs for a named environment.
 */
public class EnvironmentUrls {
    public String stageTokenUrl = "https://stage-signin.example:11888/v1/oauth2/token";
    public String stageSignInUrl = "https://qa-signin.example/signin/authorize";
    public String liveTokenUrl = "https://api.paypal.com/v1/oauth2/token";
    public String liveSignInUrl = "https://www.paypal.com/signin/authorize";

    public String mockTokenUrl = "https://mock-api.example/v1/oauth2/token";
    public String mockSignInUrl = "https://www.paypal.com/signin/authorize";
    public String sandboxTokenUrl = "https://www.sandbox.paypal.com/v1/oauth2/token";
    public String sandboxSignInUrl = "https://www.sandbox.paypal.com/signin/authorize";

    /**
     * Set only by the constructor, so later edits to the per-environment fields do not change
     * them.
     */
    public String tokenUrl;
    public String signInUrl;

    public EnvironmentUrls(String environment) {
        // Matching is exact and case-sensitive: "Sandbox" and "Unknown" share the sandbox pair,
        // and any unmatched name, such as "live" in lower case, gets the live pair. A null name
        // throws NullPointerException from the switch.
        switch (environment) {
            case "Live":
                this.tokenUrl = this.liveTokenUrl;
                this.signInUrl = this.liveSignInUrl;
                break;
            case "Sandbox":
            case "Unknown":
                this.tokenUrl = this.sandboxTokenUrl;
                this.signInUrl = this.sandboxSignInUrl;
                break;
            case "Stage":
                this.tokenUrl = this.stageTokenUrl;
                this.signInUrl = this.stageSignInUrl;
                break;
            case "Mock":
                this.tokenUrl = this.mockTokenUrl;
                this.signInUrl = this.mockSignInUrl;
                break;
            default:
                this.tokenUrl = this.liveTokenUrl;
                this.signInUrl = this.liveSignInUrl;
        }
    }

    public String getSignInUrl() {
        return this.signInUrl;
    }
    public String getTokenUrl() {
        return this.tokenUrl;
    }
}
