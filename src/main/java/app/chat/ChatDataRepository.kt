package app.chat

import app.core.network.ApiService
import com.bravovan.android.chat.AddChatResponse
import com.bravovan.android.chat.ChatResponse
import javax.inject.Inject

class ChatDataRepository @Inject constructor(private val loginApiServices: ApiService) {

    /**
     * The request is sent as its toMap() result, so a field left out there is never sent.
     */
    fun addChat(request: AddChatRequest): d.b.f_2<AddChatResponse> {
        return loginApiServices.addChat(request.toMap())
    }

    fun getChat(request: ChatRequest): d.b.f_2<ChatResponse> {
        return loginApiServices.getChat(request.userid)
    }
}
