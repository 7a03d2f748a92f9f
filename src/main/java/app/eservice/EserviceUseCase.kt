package app.eservice

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.eservice.EserviceResponse
import io.reactivex.Observable
import javax.inject.Inject

class EserviceUseCase @Inject constructor(private val eserviceDataRepository: EserviceDataRepository, subscribeOnScheduler: Scheduler, observeOnScheduler: Scheduler) :
    SingleUseCase<EserviceRequest, EserviceResponse>(
        subscribeOnScheduler,
        observeOnScheduler
    ) {
    /**
     * The identity map adds no conversion, so subscribers get the repository response as it is.
     */
    override fun createObservable(request: EserviceRequest): Observable<EserviceResponse> {
        return eserviceDataRepository.getEservices(request).map { it }

    }

}
