/*
 * Holds the status, message and optional result of a password verification reply.
 */
package com.bravovan.android.verifypassword

import androidx.annotation.Keep

@Keep
data class VerifypasswordResponse(
    val status: Int?,
    val message: String?,
    val result: VerifypasswordResult?
)
