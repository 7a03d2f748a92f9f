// Stand-in for the JS UI runtime (a renderer that can't be had here): lets the checkout part run.
package lib.bridge.module.api;

public interface BridgeModule extends ui.runtime.NativeModule {
}
