/*
 * Registration reply, with every field nullable and the user id held as a Long.
 */
package com.bravovan.android.register

import androidx.annotation.Keep

@Keep data class RegisterResponse(
    val status: Int?,
    val user_id: Long?,
    val message: String?,
    val result: RegisterResult?
)
