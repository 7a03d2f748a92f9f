/*
 * Holds a nullable status code, message and single session detail result.
 */
package com.bravovan.android.mission.session.detail

import androidx.annotation.Keep

@Keep
data class SessionDetailResponse(
    val status: Int?,
    val message: String?,
    val result: SessionDetail?
)
