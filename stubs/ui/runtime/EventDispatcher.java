// Stand-in for the JS UI runtime (a renderer that can't be had here): lets the checkout part run.
package ui.runtime;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Sends events to the running script; the events sent are kept in order. */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();
    public final List<JSONObject> sent = new ArrayList<>();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void sendEvent(JSONObject event) {
        sent.add(event);
    }
}
