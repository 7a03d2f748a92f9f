package app.login.otp

import app.core.network.ApiService
import com.bravovan.android.verifyloginotp.VerifyLoginOtpRequest
import com.bravovan.android.verifyloginotp.VerifyLoginOtpResponse
import d.b.f_2
import javax.inject.Inject

class VerifyLoginOtpRepository @Inject internal constructor(private val loginApiServices: ApiService) {

    fun verifyLoginOtp(request: VerifyLoginOtpRequest): f_2<VerifyLoginOtpResponse> {

        // The request is sent as its queryMap parameters. No response mapping happens at this
        // layer.
        return loginApiServices.verifyOtp(request.queryMap)
    }
}
