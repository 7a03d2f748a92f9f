package app.storage;

import androidx.annotation.Nullable;

import com.paypal.authcore.authentication.BaseApplication;

/**
 * RefreshTokenStore is the persistence component responsible for persisting the user's last
 * known refresh token.
 */
public class RefreshTokenStore extends PrefsStore {
    private final static String REFRESH_TOKEN_KEY = "refreshToken";
    public static RefreshTokenStore instance = new RefreshTokenStore();

    public RefreshTokenStore() {
        super(BaseApplication.getAppContext(), "com.paypal.android.authcore.refreshToken");
    }
    public static RefreshTokenStore getInstance() {
        return RefreshTokenStore.instance;
    }

    // getRefreshToken returns the stored refresh token or null
    public String getRefreshToken() {
        return getValue(RefreshTokenStore.REFRESH_TOKEN_KEY, null);
    }

    /**
     * setRefreshToken persists a single refresh token in the preferences
     */
    public void setRefreshToken(@Nullable String refreshToken) {
        setValue(RefreshTokenStore.REFRESH_TOKEN_KEY, refreshToken);
    }
}
