/*
 * Carries a nullable status code, message and read-only list of session results.
 */
package com.bravovan.android.mission.session

import androidx.annotation.Keep

@Keep
data class SessionResponse(
    val status: Int?,
    val message: String?,
    val result: List<SessionResult>?
)
