/*
 * Holds the editable profile fields and converts them into a string map whose keys are the
 * snake_case parameter names sent to the server.
 */
package com.bravovan.android.profile.editprofile

import androidx.annotation.Keep

@Keep
data class EditProfileRequest(
    var userid: String,
    var name: String,
    var idnumbers: String,
    var idtype: String,
    var phone: String,
    var city: String,
    var district: String,
    var address: String,
    var password: String,
    var newPassword: String,
    var email: String


) {

     /**
      * The map is rebuilt on every read, so it always reflects the current var values, and
      * changing the returned map never alters this object.
      */
     val queryMap: HashMap<String, String>
        get() {
            val map = HashMap<String, String>()
            map["user_id"] = userid
            map["name"] = name
            map["email"] = email
            map["id_numbers"] = idnumbers
            map["id_type"] = idtype
            map["phone"] = phone
            map["city"] = city
            map["district"] = district
            map["address"] = address
            map["current_password"] = password
            map["new_password"] = newPassword
            return map
        }
}
