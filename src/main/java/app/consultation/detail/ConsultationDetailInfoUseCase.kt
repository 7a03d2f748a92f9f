/*
 * Loads consultation details for a request by handing it to ConsultationDetailRepository, inside a
 * SingleUseCase that receives the io and mainThread schedulers.
 */
package app.consultation.detail

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.mission.consultation.detail.ConsultationDetailResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class ConsultationDetailInfoUseCase @Inject constructor(
    private val consultationDetailDataRepository: ConsultationDetailRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler) : SingleUseCase<ConsultationDetailRequest, ConsultationDetailResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: ConsultationDetailRequest): Flowable<ConsultationDetailResponse> {
        // Each response from the repository is emitted unchanged, and errors from the repository's
        // Flowable pass through to the subscriber.
        return consultationDetailDataRepository.fetchConsultationDetail(request)
            .map { res -> res }
    }
}
