/*
 * Wraps the edit-form fetch as a SingleUseCase, where createObservable hands the request to
 * EserviceEditFormRepository. The schedulers injected under the names io and mainThread go
 * straight to the SingleUseCase constructor.
 */
package app.eservice.edit

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.eservice.edit.EserviceFormResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class EserviceEditFormUseCase @Inject constructor(private val repository: EserviceEditFormRepository,
                                                @Named("io") subscribeOnScheduler: Scheduler, @Named("mainThread") observeOnScheduler: Scheduler
) :SingleUseCase<EserviceFormRequest, EserviceFormResponse>(subscribeOnScheduler, observeOnScheduler){

    override fun createObservable(editRequest: EserviceFormRequest): Flowable<EserviceFormResponse> {
        // The map passes each response on unchanged, so this stream carries exactly what the
        // repository emits.
        return repository.fetchEditForm(editRequest)
            .map { res -> res }
    }
}
