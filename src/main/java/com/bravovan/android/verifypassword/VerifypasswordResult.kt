/*
 * Maps the otp and user_id JSON fields returned by password verification to properties.
 */
package com.bravovan.android.verifypassword

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifypasswordResult(
    @SerializedName("otp")
    val otp: String = "",
    @SerializedName("user_id")
    val userid: String = ""
)
