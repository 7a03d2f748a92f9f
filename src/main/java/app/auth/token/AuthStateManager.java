/*
 * Holds one process-wide AppAuth AuthState, reached through getInstance, and folds both the
 * sign-in redirect result and the token-exchange result into it through the two update methods.
 * The AuthorizationService is built lazily on first request from the stored application context
 * and then reused.
 */
package app.auth.token;

import android.content.Context;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.TokenResponse;

/**
 * Keeps the one sign-in state of the process (AppAuth's AuthState) and the authorization service
 * that talks to the provider's sign-in and token endpoints.
 */
public class AuthStateManager {

    public static AuthStateManager instance;

    public final Context context;
    /**
     * Created empty with the manager and never replaced; the update calls change it in place, so a
     * reference taken from getCurrent sees later updates.
     */
    public final AuthState authState = new AuthState();
    public AuthorizationService authorizationService;

    public AuthStateManager(Context context) {
        this.context = context;
    }

    /**
     * The first caller creates the instance from its application context, so no activity is held.
     * Later calls return that same instance whatever context they pass, so all callers share one
     * AuthState.
     */
    public static synchronized AuthStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthStateManager(context.getApplicationContext());
        }
        return instance;
    }

    public AuthState getCurrent() {
        return authState;
    }

    public void updateAuthorization(AuthorizationResponse response, AuthorizationException exception) {
        authState.update(response, exception);
    }

    public void updateAuthState(TokenResponse response, AuthorizationException exception) {
        authState.update(response, exception);
    }

    public AuthorizationService getAuthorizationService() {
        if (authorizationService == null) {
            authorizationService = new AuthorizationService(context);
        }
        return authorizationService;
    }

    public AuthStateManager getClientAuthentication() {
        return this;
    }

    /**
     * The client authentication the token endpoint takes for the current state.
     */
    public ClientAuthentication createClientAuthentication() throws ClientAuthentication.UnsupportedAuthenticationMethod {
        return authState.getClientAuthentication();
    }
}
