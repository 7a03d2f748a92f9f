package app.forgotpassword

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.forgotpassword.ForgotPasswordResponse
import io.reactivex.Flowable
import javax.inject.Inject

class ForgotPasswordInfoUseCase @Inject
constructor(private val forgotPasswordDataRepository: ForgotPasswordDataRepository,
            subscribeOnScheduler: Scheduler,
            observeOnScheduler: Scheduler)
    : SingleUseCase<ForgotPasswordRequest, ForgotPasswordResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: ForgotPasswordRequest): Flowable<ForgotPasswordResponse> {

        return forgotPasswordDataRepository.requestForgotPassword(request).g {
            ForgotPasswordResponse(it.status, it.message, it.result)
        }
    }

}
