package com.bravovan.android.login

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class LoginRequest(
    var username: String,
    var password: String,
    var deviceType: String,
    var deviceToken: String?
) {
    /**
     * Fresh map on each read; keys are the wire names. A missing push token is sent empty.
     */
    val queryMap: HashMap<String, String>
        get() {
            val qMap = HashMap<String, String>()
            qMap.put("username", username)
            qMap.put("password", password)
            qMap.put("device_type", deviceType)
            qMap.put("device_token", deviceToken.orEmpty())
            return qMap
        }
}
