// Stand-in for the device-session SDK (a sign-in service that can't be had here).
package session.lib.core.api.base;

public enum SessionEnvironment {
    PAYPAL
}
