/*
 * Sends an OTP verification request to ApiService.verifyOtp as a query map. It returns the
 * resulting Flowable unchanged, with no caching or error handling of its own.
 */
package app.login.otp

import app.core.network.ApiService
import com.bravovan.android.verifyloginotp.VerifyLoginOtpRequest
import com.bravovan.android.verifyloginotp.VerifyLoginOtpResponse
import io.reactivex.Flowable
import javax.inject.Inject

class VerifyLoginOtpRepository @Inject internal constructor(private val loginApiServices: ApiService) {

    fun verifyLoginOtp(request: VerifyLoginOtpRequest): Flowable<VerifyLoginOtpResponse> {

        return loginApiServices.verifyOtp(request.queryMap)
    }
}
