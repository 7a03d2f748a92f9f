package app.eservice.edit

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.eservice.edit.EserviceFormResponse
import io.reactivex.Observable
import javax.inject.Inject

class EserviceEditFormUseCase @Inject constructor(private val repository: EserviceEditDataRepository,
                                                subscribeOnScheduler: Scheduler, observeOnScheduler: Scheduler
) :SingleUseCase<EserviceFormRequest, EserviceFormResponse>(subscribeOnScheduler, observeOnScheduler){

    /**
     * The response is emitted unchanged. The schedulers given to the constructor are handed to
     * SingleUseCase.
     */
    override fun createObservable(editRequest: EserviceFormRequest): Observable<EserviceFormResponse> {
        return repository.fetchEditForm(editRequest)
            .map { res -> res }
    }
}
