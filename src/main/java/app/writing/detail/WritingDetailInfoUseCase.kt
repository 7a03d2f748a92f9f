/*
 * Loads a writing detail from the repository. The io and main-thread schedulers are passed to the
 * SingleUseCase base class, and createObservable builds the Flowable for one request.
 */
package app.writing.detail

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.mission.writings.detail.WritingDetailResponse
import io.reactivex.Flowable
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Named

class WritingDetailInfoUseCase @Inject constructor(
    val writingDataRepository: WritingDetailRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<WritingDetailRequest, WritingDetailResponse>(
    subscribeOnScheduler,
    observeOnScheduler
) {

    override fun createObservable(request: WritingDetailRequest): Flowable<WritingDetailResponse> {
        return writingDataRepository.fetchDetail(request).map(IdentityMapper)
    }

    /**
     * Returns each response unchanged, so the map step alters no emitted value.
     */
    object IdentityMapper : Function<WritingDetailResponse, WritingDetailResponse> {
        override fun apply(res: WritingDetailResponse): WritingDetailResponse = res
    }
}
