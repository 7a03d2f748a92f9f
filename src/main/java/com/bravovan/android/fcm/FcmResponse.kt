/*
 * Reply to the token registration call: status, message and an FcmResult.
 */
package com.bravovan.android.fcm

import androidx.annotation.Keep

@Keep
data class FcmResponse(
    val status: Int?,
    val message: String?,
    val result: FcmResult?
)
