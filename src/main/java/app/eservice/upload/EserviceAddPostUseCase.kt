/*
 * Wraps EserviceAddPostRepository.addPost as a SingleUseCase and hands the "io" and "mainThread"
 * schedulers to the base class constructor.
 */
package app.eservice.upload

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.eservice.add.EserviceAddPostRequest
import com.bravovan.android.eservice.add.EserviceAddPostResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class EserviceAddPostUseCase @Inject constructor(private val eserviceAddPostRepository: EserviceAddPostRepository, @Named("io") subscribeOnScheduler: Scheduler, @Named("mainThread") observeOnScheduler: Scheduler)
    : SingleUseCase<EserviceAddPostRequest, EserviceAddPostResponse>(subscribeOnScheduler, observeOnScheduler) {
    override fun createObservable(request: EserviceAddPostRequest): Flowable<EserviceAddPostResponse> {
        // The identity map passes each response through unchanged.
        return eserviceAddPostRepository.addPost(request).map { res -> res }
    }

}
