/*
 * Holds a user id and exposes it as a one-entry query map.
 */
package com.bravovan.android.profile

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class ProfileRequest(
    var userid : String
)
{
    val queryMap: HashMap<String, String>
        get() {
            // A new map is built on each read, so it reflects the current userid.
            val queryMap = HashMap<String, String>()
            queryMap["user_id"] = userid
            return queryMap
        }
}
