/*
 * Returns each chat-list response unchanged, as the mapping step for loading chats.
 */
package app.chat

import com.bravovan.android.chat.ChatResponse
import io.reactivex.functions.Function

object ChatIdentityMapper : Function<ChatResponse, ChatResponse>{
    override fun apply(res: ChatResponse): ChatResponse {
        return res
    }
}
