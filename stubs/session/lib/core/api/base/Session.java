// Stand-in for the device-session SDK (a sign-in service that can't be had here).
package session.lib.core.api.base;

import java.util.UUID;

public class Session {
    private final UUID id = UUID.randomUUID();

    public UUID getId() {
        return id;
    }
}
