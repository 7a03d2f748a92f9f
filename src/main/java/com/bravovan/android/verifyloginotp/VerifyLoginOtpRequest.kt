package com.bravovan.android.verifyloginotp

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class VerifyLoginOtpRequest(
    var userId: String,
    var otp: String
) {
    /**
     * Fresh map on each read; keys are the wire names.
     */
    val queryMap: HashMap<String, String>
        get() {
            val qMap = HashMap<String, String>()
            qMap.put("user_id", userId)
            qMap.put("otp", otp)
            return qMap
        }
}
