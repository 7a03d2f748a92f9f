package app.domain.eservice.edit

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import app.eservice.editdata.EserviceEditDataRequest
import com.bravovan.android.eservice.edit.model.EserviceEditDataResponse
import d.b.f_2
import javax.inject.Inject

class EserviceEditDataUseCase @Inject constructor(
    private val eserviceEditDataRepository: EserviceEditDataRepository,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler
): SingleUseCase<EserviceEditDataRequest, EserviceEditDataResponse>(subscribeOnScheduler, observeOnScheduler) {
    /**
     * The lambda returns each response unchanged. The two schedulers are passed on to
     * SingleUseCase, which receives the result of this method.
     */
    override fun createObservable2(editRequest: EserviceEditDataRequest): f_2<EserviceEditDataResponse> {
        return eserviceEditDataRepository.fetchEditData(editRequest).g { res -> res }
    }
}
