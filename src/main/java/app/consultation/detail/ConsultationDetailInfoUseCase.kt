package app.consultation.detail

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.mission.consultation.detail.ConsultationDetailResponse
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Fetches consultation detail from the repository; SingleUseCase receives the subscribe and
 * observe schedulers.
 */
class ConsultationDetailInfoUseCase @Inject constructor(
    private val consultationDetailDataRepository: ConsultationDetailRepository,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler) : SingleUseCase<ConsultationDetailRequest, ConsultationDetailResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: ConsultationDetailRequest): Flowable<ConsultationDetailResponse> {
        // The identity map passes each response through unchanged.
        return consultationDetailDataRepository.fetchConsultationDetail(request)
            .map { res -> res }
    }
}
