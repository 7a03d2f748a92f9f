/*
 * Holds a user id and message text and turns them into the key-value map that the repository
 * passes to the API when adding a chat message.
 */
package app.chat

import java.util.HashMap

data class AddChatRequest(var userid: String, var message: String){

    fun toMap(): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        map["user_id"] = userid
        map["message"] = message
        return map
    }
}
