/*
 * Passes each add-chat response through unchanged, as the mapping step for adding a chat message.
 */
package app.chat

import com.bravovan.android.chat.AddChatResponse
import io.reactivex.functions.Function

object AddChatIdentityMapper : Function<AddChatResponse, AddChatResponse>{
    override fun apply(res: AddChatResponse): AddChatResponse {
        return res
    }
}
