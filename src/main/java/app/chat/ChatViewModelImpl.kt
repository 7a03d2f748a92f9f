/*
 * Runs the two chat use cases and publishes their results through two LiveData fields, one for
 * loading and one for sending. Each subscription is added to the base view model's disposables. On
 * success the response is posted; on error null is posted and the stack trace is printed, so
 * observers must treat null as failure.
 */
package app.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.chat.AddChatResponse
import com.bravovan.android.chat.ChatResponse
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ChatViewModelImpl @Inject constructor(private val chatInfoUseCase: ChatInfoUseCase,
                                            private val addChatInfoUseCase: AddChatUseCase,
                                            downloadDataUseCase: DownloadDataUseCase,
                                            compositeDisposable: CompositeDisposable)
    : BaseViewModel(compositeDisposable), ChatViewModel {

    /**
     * Every getChat call returns this same instance, so an observer that is already attached also
     * receives the results of later calls; the same holds for addChatLiveData.
     */
    private val chatLiveData = MutableLiveData<ChatResponse>()
    private val addChatLiveData = MutableLiveData<AddChatResponse>()

    override fun getChat(request: ChatRequest): LiveData<ChatResponse> {
        addDisposables(chatInfoUseCase.execute(request).subscribe({ response ->
            chatLiveData.value = response
        }, {
            chatLiveData.value = null
            it?.printStackTrace()
        }))
        return chatLiveData
    }

    override fun addChat(request: AddChatRequest): LiveData<AddChatResponse> {
        addDisposables(addChatInfoUseCase.execute(request).subscribe({ response ->
            addChatLiveData.value = response
        }, {
            addChatLiveData.value = null
            it?.printStackTrace()
        }))
        return addChatLiveData
    }
}
