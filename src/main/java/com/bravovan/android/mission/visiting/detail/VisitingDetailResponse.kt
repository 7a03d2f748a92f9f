/*
 * Holds a nullable status, message and single visiting detail result.
 */
package com.bravovan.android.mission.visiting.detail

import androidx.annotation.Keep

@Keep
data class VisitingDetailResponse(
    val status: Int?,
    val message: String?,
    val result: VisitingDetail?
)
