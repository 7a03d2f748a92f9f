/*
 * Carries a user id, OTP and password to send for OTP verification.
 */
package com.bravovan.android.verifyotp

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class VerifyOtpRequest (
    var userid: String,
    var otp : String,
    var password : String
)
{
    /**
     * Builds a new map on each read, keyed user_id, otp and password.
     */
    val queryMap: HashMap<String, String>
        get() {
            val qMap = HashMap<String, String>()
            qMap.put("user_id", userid!!);
            qMap.put("otp",otp!!);
            qMap.put("password",password!!);

            return qMap
        }
}
