// Stand-in for the JS UI runtime (a renderer that can't be had here): lets the checkout part run.
package ui.runtime;

import java.util.ArrayList;
import java.util.List;

/** A runtime instance: the bundle it runs and the native modules registered with it. */
public class RuntimeInstance {
    public final ScriptBundle bundle;
    public final List<NativeModule> modules = new ArrayList<>();

    public RuntimeInstance(ScriptBundle bundle) {
        this.bundle = bundle;
    }

    public void registerModules(List<NativeModule> modules) {
        this.modules.addAll(modules);
    }
}
