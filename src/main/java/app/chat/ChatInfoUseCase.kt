/*
 * Builds the stream that loads a user's chat messages. It takes the repository's fetch call and
 * maps it through the identity mapper, and it hands the io and mainThread schedulers to the base
 * use case.
 */
package app.chat

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.chat.ChatResponse
import javax.inject.Inject
import javax.inject.Named

class ChatInfoUseCase @Inject constructor(private val chatDataRepository: ChatDataRepository,
                                          @Named("io") subscribeOnScheduler: Scheduler,
                                          @Named("mainThread") observeOnScheduler: Scheduler)
    : SingleUseCase<ChatRequest, ChatResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: ChatRequest): io.reactivex.Flowable<ChatResponse> {
        return chatDataRepository.getChat(request).map(ChatIdentityMapper)
    }
}
