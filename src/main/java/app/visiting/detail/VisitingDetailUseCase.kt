/*
 * Loads a visiting detail for a VisitingDetailRequest as a use case. createObservable takes the
 * Flowable from VisitingDetailRepository.loadDetail and maps it through IdentityMapper, so the
 * response reaches callers unchanged. The io and mainThread schedulers are only handed to the
 * SingleUseCase base, which VisitingDetailViewModel drives through execute.
 */
package app.visiting.detail

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.mission.visiting.detail.VisitingDetailResponse
import io.reactivex.functions.Function
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class VisitingDetailUseCase @Inject constructor(private val visitingDataRepository: VisitingDetailRepository,
                                          @Named("io") subscribeOnScheduler: Scheduler,
                                          @Named("mainThread") observeOnScheduler: Scheduler)
    : SingleUseCase<VisitingDetailRequest, VisitingDetailResponse>(subscribeOnScheduler, observeOnScheduler) {

    /**
     * An error from loadDetail passes straight through map, since map only touches emitted items.
     */
    override fun createObservable(request: VisitingDetailRequest): Flowable<VisitingDetailResponse> {
        return visitingDataRepository.loadDetail(request)
            .map(IdentityMapper)
    }

    // passes the response through unchanged
    object IdentityMapper : Function<VisitingDetailResponse, VisitingDetailResponse> {
        override fun apply(res: VisitingDetailResponse): VisitingDetailResponse = res
    }

}
