// Stand-in for the JS UI runtime (a renderer that can't be had here): lets the checkout part run.
package ui.runtime;

/** A native module the runtime exposes to the script under its name. */
public interface NativeModule {
    String getName();
}
