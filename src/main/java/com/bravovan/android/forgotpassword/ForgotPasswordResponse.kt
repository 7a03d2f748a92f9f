package com.bravovan.android.forgotpassword

import androidx.annotation.Keep
import com.bravovan.android.verifypassword.VerifypasswordResult

/**
 * forgot_password answers with the user id and the OTP sent, the same fields as update_password.
 */
@Keep
data class ForgotPasswordResponse(
    val status: Int?,
    val message: String?,
    val result: VerifypasswordResult?
)
