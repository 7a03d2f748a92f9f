package app.general.detail

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.mission.general.detail.ConsultationDetailRequest
import com.bravovan.android.mission.general.detail.GeneralDetailResponse
import d.b.c0.n
import d.b.f_2
import javax.inject.Inject

/**
 * Gets the detail from the repository on the schedulers given to SingleUseCase.
 */
class GeneralDetailUseCase @Inject constructor(
        val generalDataRepository: GeneralDetailRepository,
        subscribeOnScheduler: Scheduler,
        observeOnScheduler: Scheduler
): SingleUseCase<ConsultationDetailRequest, GeneralDetailResponse>(subscribeOnScheduler, observeOnScheduler) {
    override fun createObservable(request: ConsultationDetailRequest): f_2<GeneralDetailResponse> {
        // ResponsePassThrough leaves each response unchanged.
        return generalDataRepository.getGeneralDetail(request).g(ResponsePassThrough)
    }
    /**
     * Identity mapping: apply returns the same instance it receives.
     */
    object ResponsePassThrough: n<GeneralDetailResponse, GeneralDetailResponse> {
        override fun apply(res: GeneralDetailResponse): GeneralDetailResponse =  passThrough(res)

        fun passThrough(res: GeneralDetailResponse): GeneralDetailResponse = res

    }
}
