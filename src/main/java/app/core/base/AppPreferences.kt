/*
 * Stores the app's login state, token, user ids, language and similar settings in one private
 * SharedPreferences file. Each property or setter opens a fresh editor and passes it, with its
 * key, to putValue, which writes the value by its type and applies it. When a key is absent the
 * getters fall back to defaults: "en" for language, an empty string for other text and false for
 * flags.
 */
package app.core.base

import android.content.Context
import android.content.SharedPreferences

class AppPreferences (private var context: Context){

    /**
     * Opened through the application context with MODE_PRIVATE, so every instance shares one file
     * that only this app can read.
     */
    private val sharedPreferences: SharedPreferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var language: String
        get() = sharedPreferences.getString(LANGUAGE_KEY, "en")
        set(value) {
            with(sharedPreferences.edit()) {
                putValue(this, LANGUAGE_KEY, value)
            }
        }

    var ipAddress: String
        get() = sharedPreferences.getString(IP_ADDRESS_KEY, "")
        set(value) {
            with(sharedPreferences.edit()) {
                putValue(this, IP_ADDRESS_KEY, value)
            }
        }

    /**
     * loggedIn, loggedInOtpVerified and registered are separate keys, and setting one never
     * changes another.
     */
    var loggedIn: Boolean
        get() = sharedPreferences.getBoolean(LOGGED_IN_KEY, false)
        set(loggedIn) {
            with(sharedPreferences.edit()) {
                putValue(this, LOGGED_IN_KEY, loggedIn)
            }
        }

    var loggedInOtpVerified: Boolean
        get() = sharedPreferences.getBoolean(LOGGED_IN_OTP_VERIFIED_KEY, false)
        set(loggedInOtpVerified) {
            with(sharedPreferences.edit()) {
                putValue(this, LOGGED_IN_OTP_VERIFIED_KEY, loggedInOtpVerified)
            }
        }

    var registered: Boolean
        get() = sharedPreferences.getBoolean(REGISTERED_KEY, false)
        set(registered) {
            with(sharedPreferences.edit()) {
                putValue(this, REGISTERED_KEY, registered)
            }
        }

    var token: String
        get() = sharedPreferences.getString(TOKEN_KEY, "")
        set(value) {
            with(sharedPreferences.edit()) {
                putValue(this, TOKEN_KEY, value)
            }
        }

    var userId: String
        get() = sharedPreferences.getString(USER_ID_KEY, "")
        set(value) {
            with(sharedPreferences.edit()) {
                putValue(this, USER_ID_KEY, value)
            }
        }


    /**
     * A null image clears the stored key.
     */
    var image: String?
        get() = sharedPreferences.getString(IMAGE_KEY, "")
        set(image) {
            // After image = null removes the key, the getter returns "", the default for an absent
            // key, rather than null.
            with(sharedPreferences.edit()) {
                putValue(this, IMAGE_KEY, image)
            }
        }

    /**
     * The id number, id type, otp, unique id and login name are write-only in this class, with no
     * matching getters.
     */
    fun setIdNumber(value: String) {
        with(sharedPreferences.edit()) {
            putValue(this, ID_NUMBER_KEY, value)
        }
    }

    fun setIdType(value: String) {
        with(sharedPreferences.edit()) {
            putValue(this, ID_TYPE_KEY, value)
        }
    }

    /**
     * A null otp clears the stored key, the same as a null image.
     */
    fun setOtp(otp: String?) {
        with(sharedPreferences.edit()) {
            putValue(this, OTP_KEY, otp)
        }
    }
    /**
     * A null uniqueId also removes the key through putValue.
     */
    fun setUniqueId(uniqueId: String?) {
        with(sharedPreferences.edit()) {
            putValue(this, UNIQUE_ID_KEY, uniqueId)
        }
    }
    fun setLoginName(value: String){
        with(sharedPreferences.edit()) {
            putValue(this, LOGIN_NAME_KEY, value)
        }
    }

    /**
     * Accepts only String, Int, Boolean, Long and Float; null removes the key. Any other type
     * throws before anything is written.
     */
    fun putValue(editor: SharedPreferences.Editor, key: String, value: Any?) {
        // For example, an Int 5 is stored with putInt and must later be read with getInt; a Double
        // or a List reaches the else branch.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> throw IllegalStateException("Only primitive types can be stored in SharedPreferences")
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after a setter sees the new value.
        editor.apply()
    }

    /**
     * These are the key strings stored on disk; renaming one leaves values saved under the old
     * name unreadable by these accessors.
     */
    companion object {
        private var PREFS_NAME = "app_pref"
        private var TOKEN_KEY = "Token"
        private var USER_ID_KEY = "Userid"
        private var ID_NUMBER_KEY = "IdNumber"
        private var ID_TYPE_KEY = "IdType"
        private var OTP_KEY = "Otp"
        private var LOGGED_IN_KEY = "LoggedIn"
        private var REGISTERED_KEY = "Registered"
        private var LOGGED_IN_OTP_VERIFIED_KEY = "LoggedInOtpVerified"
        private var UNIQUE_ID_KEY = "UniqueId"
        private var LANGUAGE_KEY = "Language"
        private var LOGIN_NAME_KEY = "LoginName"
        private var IP_ADDRESS_KEY = "IpAddress"
        private var IMAGE_KEY = "Image"
    }
}
