/*
 * Wraps the repository's login call as a use case that builds the Flowable from the request and
 * copies each response through LoginResponseMapper. It passes the io and mainThread schedulers to
 * SingleUseCase as its subscribe-on and observe-on schedulers.
 */
package app.login

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.login.LoginRequest
import com.bravovan.android.login.LoginResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class LoginUseCase @Inject constructor(
    private val loginDataRepository: LoginRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<LoginRequest, LoginResponse>(
    subscribeOnScheduler, observeOnScheduler
) {

    override fun createObservable(request: LoginRequest): Flowable<LoginResponse> =
        loginDataRepository.login(request)
            .map(LoginResponseMapper)
}
