/*
 * Wraps the repository call as a use case and hands its base class the schedulers named "io" and
 * "mainThread". createObservable rebuilds each response from its status, user id, message and
 * result fields, so callers receive a fresh RegisterResponse carrying those four values.
 */
package app.register

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.register.RegisterRequest
import com.bravovan.android.register.RegisterResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class RegisterUseCase @Inject constructor(
    private val registerDataRepository: RegisterRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<RegisterRequest, RegisterResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: RegisterRequest): Flowable<RegisterResponse> {
        return registerDataRepository.register(request)
            .map {
                RegisterResponse(
                    it.status,
                    it.user_id,
                    it.message,
                    it.result
                )
            }
    }

}
