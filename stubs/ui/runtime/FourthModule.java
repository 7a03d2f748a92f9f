// Stand-in for the JS UI runtime (a renderer that can't be had here): lets the checkout part run.
package ui.runtime;

public class FourthModule implements NativeModule {
    @Override
    public String getName() {
        return "FourthModule";
    }
}
