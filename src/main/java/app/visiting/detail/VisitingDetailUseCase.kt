package app.visiting.detail

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.mission.visiting.detail.VisitingDetailResponse
import d.b.c0.n
import d.b.f_2
import javax.inject.Inject

/**
 * Threading is left to SingleUseCase through the two injected schedulers. This class only builds
 * the stream.
 */
class VisitingDetailUseCase @Inject constructor(private val visitingDataRepository: VisitingDetailRepository,
                                          subscribeOnScheduler: Scheduler,
                                          observeOnScheduler: Scheduler)
    : SingleUseCase<VisitingDetailRequest, VisitingDetailResponse>(subscribeOnScheduler, observeOnScheduler) {

    /**
     * The repository response reaches callers unchanged, because IdentityMapper returns its input.
     */
    override fun buildObservable(request: VisitingDetailRequest): f_2<VisitingDetailResponse> {
        return visitingDataRepository.loadDetail(request)
            .g(IdentityMapper)
    }

    // passes the response through unchanged
    object IdentityMapper : n<VisitingDetailResponse, VisitingDetailResponse> {
        override fun apply(res: VisitingDetailResponse): VisitingDetailResponse = res
    }

}
