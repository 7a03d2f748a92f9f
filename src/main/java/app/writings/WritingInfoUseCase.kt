package app.writings

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.mission.writings.WritingResponse
import d.b.c0.n
import d.b.f_2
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
    override fun buildObservable(request: WritingRequest): f_2<WritingResponse> {
        return writingDataRepository.fetchWriting(request)
            .g(IdentityMapper)
    }

    // passes the response through unchanged
    object IdentityMapper : n<WritingResponse, WritingResponse> {
        override fun apply(res: WritingResponse): WritingResponse = res
    }

}
