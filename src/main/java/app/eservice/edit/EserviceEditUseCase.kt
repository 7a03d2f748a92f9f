/*
 * Use case that fetches edit data from EserviceEditRepository for a user-id request, subscribing
 * on the io scheduler and observing on the main thread as passed to SingleUseCase, and passes each
 * response on unchanged.
 */
package app.eservice.edit

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.eservice.edit.EserviceEditResponse
import io.reactivex.functions.Function
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class EserviceEditUseCase @Inject constructor(
    private val eserviceEditDataRepository: EserviceEditRepository,
    @Named("io") subscribeOnScheduler: Scheduler ,
    @Named("mainThread") observeOnScheduler: Scheduler
) :
        SingleUseCase<EserviceEditRequest, EserviceEditResponse>(
    subscribeOnScheduler,
    observeOnScheduler
) {
    override fun createObservable(editRequest: EserviceEditRequest): Flowable<EserviceEditResponse>
    {
        return  eserviceEditDataRepository.fetchEserviceEdit(editRequest)
            .map(EditResponseMapper)

    }

    /**
     * Identity mapper: apply returns the same response object, so the map step leaves both value
     * and type unchanged.
     */
    object EditResponseMapper : Function<EserviceEditResponse, EserviceEditResponse>
    {
        override fun apply(response: EserviceEditResponse): EserviceEditResponse {
            return passThrough(response)
        }

        fun passThrough(res: EserviceEditResponse): EserviceEditResponse {
            return res

        }
    }
}
