// Stand-in for the JS UI runtime (a renderer that can't be had here): lets the checkout part run.
package ui.runtime;

/** A script bundle: its name and where it is loaded from. */
public class ScriptBundle {
    public final String name;
    public final String url;

    public ScriptBundle(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
