/*
 * Login answer: status, message and user record, all nullable so absent fields stay null.
 */
package com.bravovan.android.login

import androidx.annotation.Keep

@Keep
data class LoginResponse(
    val status: Int?,
    val message: String?,
    val result: LoginResult?
)
