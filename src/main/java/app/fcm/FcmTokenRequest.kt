/*
 * Holds a user id and token, sent as user_id and device_token.
 */
package app.fcm

data class FcmTokenRequest(var userid : String, var tokenid : String)  {
    fun toMap(): HashMap<String, String> {
        return hashMapOf(Pair("user_id", userid),
             Pair("device_token", tokenid))
    }
}
