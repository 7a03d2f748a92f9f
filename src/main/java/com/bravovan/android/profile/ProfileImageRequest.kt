/*
 * Pairs a user id with an optional file, while queryMap carries only the id.
 */
package com.bravovan.android.profile

import androidx.annotation.Keep
import java.io.File
import java.util.HashMap

@Keep
data class ProfileImageRequest(
    var userid : String,
    var file  : File?
)
{
    val queryMap: HashMap<String, String>
        get() {
            // A new map is built on every read, so edits to it are lost.
            val queryMap = HashMap<String, String>()
            queryMap["user_id"] = userid
            return queryMap
        }
}
