// Stand-in for the JS UI runtime (a renderer that can't be had here): lets the checkout part run.
package ui.runtime;

public class RuntimeInstanceBuilder {
    private ScriptBundle bundle;

    public void setBundle(ScriptBundle bundle) {
        this.bundle = bundle;
    }

    public RuntimeInstance build() {
        return new RuntimeInstance(bundle);
    }
}
