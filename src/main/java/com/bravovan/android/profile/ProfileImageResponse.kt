/*
 * Carries only a nullable status and message, with no result.
 */
package com.bravovan.android.profile

import androidx.annotation.Keep

@Keep
data class ProfileImageResponse(
    val status: Int?,
    val message: String?
)
