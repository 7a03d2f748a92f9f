/*
 * Holds a nullable status, message and profile result.
 */
package com.bravovan.android.profile

import androidx.annotation.Keep

@Keep
data class ProfileResponse(
    val status: Int?,
    val message: String?,
    val result: ProfileResult?
)
