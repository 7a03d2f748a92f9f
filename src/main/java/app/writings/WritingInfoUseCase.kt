/*
 * Loads writings for a WritingRequest as a use case. createObservable takes the repository's
 * Flowable and maps it through IdentityMapper, so the response reaches callers unchanged. The io
 * and mainThread schedulers are only handed to the SingleUseCase base, which WritingViewModel
 * drives through execute.
 */
package app.writings

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.mission.writings.WritingResponse
import io.reactivex.functions.Function
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class WritingInfoUseCase @Inject constructor(private val writingDataRepository: WritingApiRepository,
                                         @Named("io") subscribeOnScheduler: Scheduler,
                                         @Named("mainThread") observeOnScheduler: Scheduler) :
    SingleUseCase<WritingRequest, WritingResponse>(subscribeOnScheduler, observeOnScheduler) {


    /**
     * An error from fetchWriting passes straight through map, since map only touches emitted
     * items.
     */
    override fun createObservable(request: WritingRequest): Flowable<WritingResponse> {
        return writingDataRepository.fetchWriting(request)
            .map(IdentityMapper)
    }

    // passes the response through unchanged
    object IdentityMapper : Function<WritingResponse, WritingResponse> {
        override fun apply(res: WritingResponse): WritingResponse = res
    }

}
