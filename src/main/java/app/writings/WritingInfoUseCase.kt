package app.writings

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.mission.writings.WritingResponse
import io.reactivex.functions.Function
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Scheduling is handled by SingleUseCase with the two injected schedulers. This class only
 * supplies the stream.
 */
class WritingInfoUseCase @Inject constructor(private val writingDataRepository: WritingApiRepository,
                                         subscribeOnScheduler: Scheduler,
                                         observeOnScheduler: Scheduler) :
    SingleUseCase<WritingRequest, WritingResponse>(subscribeOnScheduler, observeOnScheduler) {


    /**
     * The API response is passed on unchanged, as IdentityMapper returns its input.
     */
    override fun createObservable(request: WritingRequest): Flowable<WritingResponse> {
        return writingDataRepository.fetchWriting(request)
            .g(IdentityMapper)
    }

    // passes the response through unchanged
    object IdentityMapper : Function<WritingResponse, WritingResponse> {
        override fun apply(res: WritingResponse): WritingResponse = res
    }

}
