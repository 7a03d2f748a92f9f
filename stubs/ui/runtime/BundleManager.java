// Stand-in for the JS UI runtime (a renderer that can't be had here): lets the checkout part run.
package ui.runtime;

import android.content.Context;

/** The runtime's bundle manager: hands out the bundle to run from the configured location. */
public class BundleManager {
    private final Context context;
    private String bundleUrl;

    public BundleManager(Context context) {
        this.context = context;
    }

    public void setBundleUrl(String url) {
        bundleUrl = url;
    }

    public ScriptBundle getBundle(String name) {
        return new ScriptBundle(name, bundleUrl);
    }
}
