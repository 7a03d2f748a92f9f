// Stand-in for the JS UI runtime (a renderer that can't be had here): lets the checkout part run.
package plugin.bridge.api.base;

public interface NamedModule extends ui.runtime.NativeModule {
}
