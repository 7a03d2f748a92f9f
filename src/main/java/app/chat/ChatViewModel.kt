/*
 * The contract the chat screen relies on: each call starts a request and returns LiveData that
 * later receives the response.
 */
package app.chat

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.chat.AddChatResponse
import com.bravovan.android.chat.ChatResponse

interface ChatViewModel: ViewModelMarker {

    fun getChat(request: ChatRequest): LiveData<ChatResponse>

    fun addChat(request: AddChatRequest): LiveData<AddChatResponse>
}
