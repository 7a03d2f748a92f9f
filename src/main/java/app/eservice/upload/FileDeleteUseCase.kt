/*
 * Runs FileDeleteDataRepository.deleteFile as a SingleUseCase, taking a FileDeleteRequest and
 * emitting the server's upload-style response.
 */
package app.eservice.upload

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.eservice.edit.post.EserviceFileUploadResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class FileDeleteUseCase
@Inject constructor(
    private val fileDeleteDataRepository: FileDeleteDataRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) :
    SingleUseCase<FileDeleteRequest, EserviceFileUploadResponse>(
        subscribeOnScheduler,
        observeOnScheduler
    ) {
    override fun createObservable(request: FileDeleteRequest): Flowable<EserviceFileUploadResponse> {
        // The id and fileType are passed on unchanged, so fileType decides between audio_id and
        // file_id in the repository.
        return fileDeleteDataRepository.deleteFile(request.id, request.fileType).map { res -> res }

    }
}
