/*
 * Wraps the repository call as a use case. The base class receives the scheduler named io for
 * subscribing and the one named mainThread for observing.
 */
package app.verifypassword

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.verifypassword.VerifypasswordResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class VerifypasswordUseCase @Inject constructor(
    private val verifypasswordDataRepository: VerifypasswordRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<VerifypasswordRequest, VerifypasswordResponse> (subscribeOnScheduler, observeOnScheduler) {
    /**
     * Each response is rebuilt as a new VerifypasswordResponse from its status, message and
     * result, so callers see only those three fields.
     */
    override fun createObservable(request: VerifypasswordRequest): Flowable<VerifypasswordResponse> =
        verifypasswordDataRepository.verifyPassword(request).map { res -> VerifypasswordResponse(res.status, res.message, res.result) }

}
