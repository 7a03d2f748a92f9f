/*
 * Wraps the session library for one Android context. The constructor sets the library's shared
 * config to a fixed environment and takes its current session. Callers can later replace that
 * session by starting a new one for a client ID. initialize is synchronized and guarded by the
 * initialized flag, so it does its work once per instance. getSessionId reads whichever session
 * was assigned last.
 */
package app.auth;

import android.content.Context;

import session.lib.core.api.base.Session;
import session.lib.core.api.base.SessionConfig;
import session.lib.core.api.base.SessionEnvironment;
import session.lib.core.api.base.SessionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AuthClient {

    public final Context context;
    public SessionEnvironment environment;
    public boolean initialized;
    public Session session;
    public SessionConfig config;

    public AuthClient(Context context) {
        this.context = Objects.requireNonNull(context);
        this.environment = SessionEnvironment.PAYPAL;
        this.initialized = false;

        initialize();
    }

    public void createSession(String clientId, Map<String, String> environmentProperties) {
        if (environmentProperties == null) {
            environmentProperties = new HashMap<>();
        }
        // The map is copied before it is passed, so later edits to the caller's map do not reach
        // the session, and a null map becomes an empty one.
        this.session = SessionManager.getInstance().startSession(this.context, clientId, new HashMap<>(environmentProperties));
    }

    public void startSession(String clientId) {
        this.createSession(clientId, null);
    }

    public String getSessionId() {
        return this.session.getId().toString();
    }

    public synchronized void initialize() {
        if (this.initialized) {
            return;
        }

        Objects.requireNonNull(this.environment);
        SessionConfig.Builder builder = new SessionConfig.Builder(this.context);
        builder.setEnvironment(this.environment);
        this.config = builder.build();

        SessionManager.getInstance().setConfig(this.config);

        this.session = SessionManager.getInstance().getSession(this.context);

        this.initialized = true;
    }
}
