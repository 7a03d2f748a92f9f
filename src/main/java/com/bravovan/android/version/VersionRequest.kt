/*
 * Wraps a user id and exposes it, on each read, as a one-entry map keyed user_id.
 */
package com.bravovan.android.version

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class VersionRequest (
    var userid : String
)
{
    val queryMap: HashMap<String, String>
        get() {
            val qMap = HashMap<String, String>()
            qMap.put("user_id",userid!!);
            return qMap
        }
}
