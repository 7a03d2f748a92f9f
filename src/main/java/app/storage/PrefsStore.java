package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;


/**
 * PrefsStore wraps Shared Preferences. On API 18 and above values are kept under a key
 * with the "_Encrypted" suffix, and existing plain entries are moved there when read.
 * On older Android devices the plain key is used.
 */
public class PrefsStore {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsStore(@NonNull Context context, @NonNull String namespace) {
        prefs = context.getSharedPreferences(namespace, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void putPlain(@NonNull String key, @Nullable String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String buildKey(@NonNull String key, @NonNull String suffix) {
        return String.format("%s_%s", key, suffix);
    }

    /**
     * Foundational function that will migrate data to the "_Encrypted" key
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public String getSecure(@NonNull String key, @Nullable String defaultValue) {
        String value;
        String newKey = buildKey(key, "Encrypted");
        if (prefs.contains(newKey)) {
            value = getPlain(newKey, defaultValue);
        } else {
            value = prefs.getString(key, defaultValue);
            if (value != null) {
                migrateToSecure(key, value);
            }
        }
        return value;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void migrateToSecure(@NonNull String key, @NonNull String value) {
        String encryptedKey = buildKey(key, "Encrypted");
        putPlain(encryptedKey, value);
        editor.remove(key);
    }

    public String getPlain(@NonNull String key, @Nullable String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * getValue returns secure persisted values when available
     */
    public String getValue(@NonNull String key, @Nullable String defaultValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return getSecure(key, defaultValue);
        } else {
            return getPlain(key, defaultValue);
        }
    }

    /**
     * setValue stores non-empty values under the secure key on API 18 and above;
     * everything else goes under the plain key and drops the secure entry, which getValue
     * would otherwise still read
     */
    public void setValue(@NonNull String key, @Nullable String value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && value != null &&
                !TextUtils.isEmpty(value)) {
            migrateToSecure(key, value);
        } else {
            editor.remove(buildKey(key, "Encrypted"));
            putPlain(key, value);
        }
    }
}
