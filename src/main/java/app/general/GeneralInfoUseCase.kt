/*
 * Fetches the general mission list for a request through GeneralDataRepository, inside a
 * SingleUseCase given the io and mainThread schedulers.
 */
package app.general

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.mission.general.GeneralRequest
import com.bravovan.android.mission.general.GeneralResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class GeneralInfoUseCase @Inject constructor(
    private val generalDataRepository: GeneralDataRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<GeneralRequest, GeneralResponse>(subscribeOnScheduler, observeOnScheduler ) {

    override fun createObservable(request: GeneralRequest): Flowable<GeneralResponse> {
        // Responses are emitted unchanged, and repository errors reach the subscriber as they are.
        return generalDataRepository.fetchGeneral(request)
            .map { res -> res }
    }
}
