/*
 * Holds the status, message and optional result of an OTP verification reply.
 */
package com.bravovan.android.verifyotp

import androidx.annotation.Keep

@Keep
data class VerifyOtpResponse(
    val status: Int?,
    val message: String?,
    val result: VerifyOtpResult?
)
