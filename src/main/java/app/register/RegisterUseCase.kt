package app.register

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.register.RegisterRequest
import com.bravovan.android.register.RegisterResponse
import io.reactivex.Observable
import javax.inject.Inject

class RegisterUseCase @Inject constructor(
    private val registerDataRepository: RegisterRepository,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler
) : SingleUseCase<RegisterRequest, RegisterResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: RegisterRequest): Observable<RegisterResponse> {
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
