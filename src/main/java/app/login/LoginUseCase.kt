package app.login

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.login.LoginRequest
import com.bravovan.android.login.LoginResponse
import d.b.f_2
import javax.inject.Inject

class LoginUseCase @Inject constructor(
    private val loginDataRepository: LoginRepository,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler
) : SingleUseCase<LoginRequest, LoginResponse>(
    subscribeOnScheduler, observeOnScheduler
) {

    /**
     * Every response passes through LoginResponseMapper, which rebuilds it from status, message
     * and result. Both schedulers go to SingleUseCase unchanged.
     */
    override fun createObservable2(request: LoginRequest): f_2<LoginResponse> =
        loginDataRepository.login(request)
            .g(LoginResponseMapper)
}
