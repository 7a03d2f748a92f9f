/*
 * Turns a forgot-password request into a stream of responses for the view model. The repository
 * and two schedulers named io and mainThread are injected, and the schedulers go to SingleUseCase.
 * createObservable copies each repository response into a new ForgotPasswordResponse with the same
 * status, message and result.
 */
package app.forgotpassword

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.forgotpassword.ForgotPasswordResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class ForgotPasswordInfoUseCase @Inject
constructor(private val forgotPasswordDataRepository: ForgotPasswordDataRepository,
            @Named("io") subscribeOnScheduler: Scheduler,
            @Named("mainThread") observeOnScheduler: Scheduler)
    : SingleUseCase<ForgotPasswordRequest, ForgotPasswordResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: ForgotPasswordRequest): Flowable<ForgotPasswordResponse> {

        return forgotPasswordDataRepository.requestForgotPassword(request).map {
            ForgotPasswordResponse(it.status, it.message, it.result)
        }
    }

}
