/*
 * Forwards chat calls to the API service. Adding sends the whole request as a map, while fetching
 * sends only the user id.
 */
package app.chat

import app.core.network.ApiService
import com.bravovan.android.chat.AddChatResponse
import com.bravovan.android.chat.ChatResponse
import javax.inject.Inject

class ChatDataRepository @Inject constructor(private val loginApiServices: ApiService) {

    fun addChat(request: AddChatRequest): io.reactivex.Flowable<AddChatResponse> {
        return loginApiServices.addChat(request.toMap())
    }

    fun getChat(request: ChatRequest): io.reactivex.Flowable<ChatResponse> {
        return loginApiServices.getChat(request.userid)
    }
}
