/*
 * Gson-mapped payload holding an OTP and a user id read from "otp" and "user_id".
 */
package com.bravovan.android.fcm

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FcmResult(
    @SerializedName("otp") val otp: String = "",
    @SerializedName("user_id")
    val userid: String = ""
)
