/*
 * Maps each server environment onto a display name, a sign-in host and a base URL for the web
 * bundle, each picked by a switch on the constant.
 */
package app.checkout;

/**
 * Environment is an enum for the server environment and its
 * configurable URL's for server communication.
 */
public enum Environment {

    LIVE,
    SANDBOX,
    STAGE;

    Environment() {
    }

    public String getEnvironmentName() {
        switch (this) {
            case SANDBOX:
                return "Sandbox";
            case STAGE:
                return "Stage";
            // The default branch covers LIVE, which has no case of its own here.
            default:
                return "Live";
        }
    }
    /**
     * Returns a bare host name with no scheme or path, unlike getBundleName, whose URLs carry
     * https and end in a slash.
     */
    public String getHost() {
        switch (this) {
            case SANDBOX:
                return "www.sandbox.paypal.com";
            case STAGE:
                return "qa-signin.example";
            default:
                return "www.paypal.com";
        }
    }

    public String getBundleName(){
        switch (this){
            case LIVE:
                return "https://www.paypal.com/appstack/nxo-syr-app/live/";
            case SANDBOX:
                return "https://www.sandbox.paypal.com/appstack/nxo-syr-app/sandbox/";
            case STAGE:
                return "https://stage-checkout.example/appstack/nxo-syr-app/stage/";
            default:
                return "https://www.paypal.com/appstack/nxo-syr-app/stage/";
        }
    }

}
