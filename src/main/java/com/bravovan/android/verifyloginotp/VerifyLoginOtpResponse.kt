package com.bravovan.android.verifyloginotp

import androidx.annotation.Keep
import com.bravovan.android.login.LoginResult

/**
 * check_otp answers with the verified user's record, as login does.
 */
@Keep
data class VerifyLoginOtpResponse(
    val status: Int?,
    val message: String?,
    val result: LoginResult?
)
