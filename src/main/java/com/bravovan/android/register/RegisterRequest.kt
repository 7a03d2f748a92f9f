/*
 * Collects sign-up input and flattens it into the parameter map used for registration.
 */
package com.bravovan.android.register

import androidx.annotation.Keep

@Keep
data class RegisterRequest(
        var name: String,
        var email: String,
        var password: String,
        var countryCode:String,
        var phone: String,
        var devicetoken: String
    ) {

        fun getQueryMap(): HashMap<String, String> {
            val map:HashMap<String, String> = HashMap()
            map["name"] = name
            map["email"] = email
            map["password"] = password
            map["country_code"] = countryCode
            map["phone"] = phone
            // Device type and role are fixed constants rather than constructor values, so every
            // request carries the same two values.
            map["device_type"] =  "1"
            map["device_token"] = devicetoken
            map["role_id"]= "3"

            return map
        }
}
