package com.bravovan.android.verifyloginotp

import androidx.annotation.Keep
import com.bravovan.android.verifyotp.VerifyOtpResult

@Keep
data class VerifyLoginOtpResponse(
    val status: Int?,
    val message: String?,
    val result: VerifyOtpResult?
)
