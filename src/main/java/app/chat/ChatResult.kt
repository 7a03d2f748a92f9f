/*
 * One chat message as read from JSON with Gson. Each field maps to the snake_case key in its
 * annotation, and every value, including ids and the read flag, is kept as a string that defaults
 * to empty.
 */
package app.chat

import com.google.gson.annotations.SerializedName

data class ChatResult (

    @SerializedName("is_read")
    val isRead : String = "",
    @SerializedName("send_from")
    val sendFrom : String = "",
    @SerializedName("user_id")
    val userId : String = "",
    @SerializedName("role_id")
    val roleId : String = "",
    @SerializedName("id")
    val id : String = "",
    @SerializedName("message")
    val message : String = "",
    @SerializedName("create_date")
    val createDate : String = ""
)
