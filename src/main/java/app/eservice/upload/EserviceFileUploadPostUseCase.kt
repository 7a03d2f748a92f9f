package app.eservice.upload

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.eservice.edit.post.EserviceFileUploadPostRequest
import com.bravovan.android.eservice.edit.post.EserviceFileUploadResponse
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Uploads a single document through EserviceFileUploadRepository.uploadFile. Both schedulers go
 * unchanged to the SingleUseCase constructor.
 */
class EserviceFileUploadPostUseCase
    @Inject constructor(
        private val eserviceEditPostRepository: EserviceFileUploadRepository,
        subscribeOnScheduler: Scheduler,
        observeOnScheduler: Scheduler
    ) :
    SingleUseCase<EserviceFileUploadPostRequest, EserviceFileUploadResponse>(
        subscribeOnScheduler,
        observeOnScheduler
    ) {
    override fun createObservable(request: EserviceFileUploadPostRequest): Flowable<EserviceFileUploadResponse> {
        return eserviceEditPostRepository.uploadFile(request).g { res -> res }
    }

}
