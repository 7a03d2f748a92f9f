package app.forgotpassword

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.forgotpassword.ForgotPasswordResponse
import d.b.f_2
import javax.inject.Inject

class ForgotPasswordInfoUseCase @Inject
constructor(private val forgotPasswordDataRepository: ForgotPasswordDataRepository,
            subscribeOnScheduler: Scheduler,
            observeOnScheduler: Scheduler)
    : SingleUseCase<ForgotPasswordRequest, ForgotPasswordResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun buildUseCaseObservable(request: ForgotPasswordRequest): f_2<ForgotPasswordResponse> {

        return forgotPasswordDataRepository.requestForgotPassword(request).g {
            ForgotPasswordResponse(it.status, it.message, it.result)
        }
    }

}
