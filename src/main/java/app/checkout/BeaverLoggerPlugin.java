/*
 * Exposes a bridge module under a fixed name, and constructing it creates the shared event logger
 * if none exists.
 */
package app.checkout;

import plugin.bridge.api.base.NamedModule;

public class BeaverLoggerPlugin  implements NamedModule {

    public BeaverLoggerPlugin() {
        EventLogger.getInstance();
    }

    @Override
    public String getName() {
        return "PYPLBeaverLoggerReact";
    }
}
