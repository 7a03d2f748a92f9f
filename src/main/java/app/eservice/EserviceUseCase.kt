/*
 * Wraps the repository fetch as a SingleUseCase, handing it the io scheduler for subscribing and
 * the mainThread scheduler for observing.
 */
package app.eservice

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.eservice.EserviceResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class EserviceUseCase @Inject constructor(private val eserviceDataRepository: EserviceDataRepository, @Named("io") subscribeOnScheduler: Scheduler, @Named("mainThread") observeOnScheduler: Scheduler) :
    SingleUseCase<EserviceRequest, EserviceResponse>(
        subscribeOnScheduler,
        observeOnScheduler
    ) {
    override fun createObservable(request: EserviceRequest): Flowable<EserviceResponse> {
        // The map returns each response as it is, so the output matches the repository's stream.
        return eserviceDataRepository.getEservices(request).map { it }

    }

}
