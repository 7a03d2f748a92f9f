/*
 * Wraps a user id and turns it into a one-entry query map under the user_id key.
 */
package app.writings

import java.util.HashMap

data class WritingRequest(private val userid:String){

    fun toQueryMap(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap.put("user_id", userid)
        return hashMap
    }

}
