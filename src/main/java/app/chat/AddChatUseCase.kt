/*
 * Builds the stream for sending one chat message. It takes the repository's add-chat call and maps
 * it through the identity mapper, and it hands the io and mainThread schedulers to the base use
 * case.
 */
package app.chat

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.chat.AddChatResponse
import javax.inject.Inject
import javax.inject.Named

class AddChatUseCase @Inject constructor(private val chatDataRepository: ChatDataRepository,
                                         @Named("io") subscribeOnScheduler: Scheduler,
                                         @Named("mainThread") observeOnScheduler: Scheduler)
    : SingleUseCase<AddChatRequest, AddChatResponse>(subscribeOnScheduler, observeOnScheduler) {

    /**
     * The request is turned into a map inside the repository, and the response is passed on as it
     * is.
     */
    override fun createObservable(request: AddChatRequest): io.reactivex.Flowable<AddChatResponse> {
        return chatDataRepository.addChat(request).map(AddChatIdentityMapper)
    }
}
