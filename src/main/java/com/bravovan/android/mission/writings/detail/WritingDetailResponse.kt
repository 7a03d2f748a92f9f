/*
 * Holds a nullable status, message and single writing detail result.
 */
package com.bravovan.android.mission.writings.detail

import androidx.annotation.Keep

@Keep
data class WritingDetailResponse(
    val status: Int?,
    val message: String?,
    val result: WritingDetail?
)
