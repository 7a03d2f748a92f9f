// Stand-in for the device-session SDK (a sign-in service that can't be had here).
package session.lib.core.api.base;

import android.content.Context;

public class SessionConfig {
    public final SessionEnvironment environment;

    SessionConfig(SessionEnvironment environment) {
        this.environment = environment;
    }

    public static class Builder {
        private SessionEnvironment environment;

        public Builder(Context context) {
        }

        public void setEnvironment(SessionEnvironment environment) {
            this.environment = environment;
        }

        public SessionConfig build() {
            return new SessionConfig(environment);
        }
    }
}
