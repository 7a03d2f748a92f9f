/*
 * Maps the otp and user_id JSON fields of a verification reply to properties.
 */
package com.bravovan.android.verifyotp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyOtpResult(
    @SerializedName("otp")
    val otp: String = "",
    @SerializedName("user_id")
    val userid: String = ""
)
