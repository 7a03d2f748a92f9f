// Stand-in for the JS UI runtime (a renderer that can't be had here): lets the checkout part run.
package syr.js.org.syrnative;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.json.JSONObject;

import ui.runtime.RuntimeInstance;
import ui.runtime.ScriptBundle;

/** The view the runtime renders into: here a web view that loads the bundle with its start context. */
public class SyrRootView extends FrameLayout {
    public RuntimeInstance instance;
    public JSONObject context;

    public SyrRootView(Context context) {
        super(context);
    }

    /** Starts the bundle in this view. */
    public void startBundle(RuntimeInstance instance, ScriptBundle bundle, JSONObject context) {
        this.instance = instance;
        this.context = context;
        WebView webView = new WebView(getContext());
        addView(webView);
        webView.loadUrl(bundle.url);
    }

    /** Stops the bundle. */
    public void stopBundle() {
        removeAllViews();
        instance = null;
    }
}
