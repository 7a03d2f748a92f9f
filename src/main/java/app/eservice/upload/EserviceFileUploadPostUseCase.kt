/*
 * Exposes EserviceFileUploadRepository.uploadFile as a SingleUseCase that takes an upload request
 * and yields an upload response. The "io" and "mainThread" schedulers are only handed to the base
 * class constructor.
 */
package app.eservice.upload

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.eservice.edit.post.EserviceFileUploadPostRequest
import com.bravovan.android.eservice.edit.post.EserviceFileUploadResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class EserviceFileUploadPostUseCase
    @Inject constructor(
        private val eserviceFileUploadRepository: EserviceFileUploadRepository,
        @Named("io") subscribeOnScheduler: Scheduler,
        @Named("mainThread") observeOnScheduler: Scheduler
    ) :
    SingleUseCase<EserviceFileUploadPostRequest, EserviceFileUploadResponse>(
        subscribeOnScheduler,
        observeOnScheduler
    ) {
    override fun createObservable(request: EserviceFileUploadPostRequest): Flowable<EserviceFileUploadResponse> {
        // The map returns each response as it is, so the stream is the repository's own.
        return eserviceFileUploadRepository.uploadFile(request).map { res -> res }
    }

}
