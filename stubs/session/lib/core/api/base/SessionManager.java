// Stand-in for the device-session SDK (a sign-in service that can't be had here).
package session.lib.core.api.base;

import android.content.Context;

import java.util.HashMap;

/** Keeps one device session; a new client id starts a new one. */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private SessionConfig config;
    private Session session;

    public static SessionManager getInstance() {
        return instance;
    }

    public void setConfig(SessionConfig config) {
        this.config = config;
    }

    public Session startSession(Context context, String clientId, HashMap<String, String> properties) {
        session = new Session();
        return session;
    }

    public Session getSession(Context context) {
        if (session == null) {
            session = new Session();
        }
        return session;
    }
}
