/*
 * Exposes the repository fetch as a SingleUseCase. createObservable builds the Flowable for a
 * given request. The schedulers named "io" and "mainThread" are handed to the SingleUseCase
 * constructor, so how they are applied is decided by that base class. Callers go through the base
 * class rather than the repository directly.
 */
package app.domain.eservice.edit

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import app.eservice.editdata.EserviceEditDataRequest
import com.bravovan.android.eservice.edit.model.EserviceEditDataResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class EserviceEditDataUseCase @Inject constructor(
    private val eserviceEditDataRepository: EserviceEditDataRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
): SingleUseCase<EserviceEditDataRequest, EserviceEditDataResponse>(subscribeOnScheduler, observeOnScheduler) {
    override fun createObservable(editRequest: EserviceEditDataRequest): Flowable<EserviceEditDataResponse> {
        return eserviceEditDataRepository.fetchEditData(editRequest).map { res -> res }
    }
}
