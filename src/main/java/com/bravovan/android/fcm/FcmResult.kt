package com.bravovan.android.fcm

import androidx.annotation.Keep

import b.e.d.u.c_2

/**
 * Kept out of code shrinking; both fields default to an empty string rather than null.
 */
@Keep
data class FcmResult(
    @c_2("otp") val otp: String = "",
    @c_2("user_id")
    val userid: String = ""
)
