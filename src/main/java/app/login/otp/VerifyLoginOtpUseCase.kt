/*
 * Use case for login OTP verification, built on SingleUseCase. It passes SingleUseCase the
 * schedulers named io and mainThread. Its createObservable gets the reply from
 * VerifyLoginOtpRepository and maps it to a new VerifyLoginOtpResponse with the same status,
 * message and result.
 */
package app.login.otp

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.verifyloginotp.VerifyLoginOtpRequest
import com.bravovan.android.verifyloginotp.VerifyLoginOtpResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class VerifyLoginOtpUseCase @Inject constructor(private val verifyLoginOtpRepository: VerifyLoginOtpRepository,
                                                @Named("io") subscribeOnScheduler: Scheduler,
                                                @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<VerifyLoginOtpRequest, VerifyLoginOtpResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: VerifyLoginOtpRequest): Flowable<VerifyLoginOtpResponse> {
        // Builds a fresh response from the three fields, so callers get a new object rather than
        // the one Gson produced.
        return verifyLoginOtpRepository.verifyLoginOtp(request).map { res -> VerifyLoginOtpResponse(res.status, res.message, res.result) }
    }
}
