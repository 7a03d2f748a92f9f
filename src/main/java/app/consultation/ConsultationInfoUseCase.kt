/*
 * Wraps the repository's consultation fetch as a SingleUseCase and hands it the io and mainThread
 * schedulers. Its map step passes each response through unchanged, so callers get exactly what the
 * API returned.
 */
package app.consultation

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.mission.consultation.ConsultationResponse
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Named

class ConsultationInfoUseCase @Inject constructor(
  private val consultationDataRepository: ConsultationDataRepository, @Named("io") subscribeOnScheduler: Scheduler,
  @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<ConsultationRequest, ConsultationResponse>(subscribeOnScheduler, observeOnScheduler) {
  override fun createObservable(request: ConsultationRequest) = consultationDataRepository.fetchConsultation(request)
      .map(ResponseIdentityMapper)

  private object ResponseIdentityMapper : Function<ConsultationResponse, ConsultationResponse> {
    override fun apply(res: ConsultationResponse) = res
  }
}
