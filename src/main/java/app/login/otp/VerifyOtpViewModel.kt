/*
 * Contract the OTP fragment relies on: verifyOtp takes a request and returns LiveData that later
 * carries the verification reply.
 */
package app.login.otp

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.verifyloginotp.VerifyLoginOtpRequest
import com.bravovan.android.verifyloginotp.VerifyLoginOtpResponse

interface VerifyOtpViewModel : ViewModelMarker {

    fun verifyOtp(request: VerifyLoginOtpRequest): LiveData<VerifyLoginOtpResponse>
}
