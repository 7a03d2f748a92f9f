/*
 * Holds a nullable status, message and list of visiting results.
 */
package com.bravovan.android.mission.visiting

import androidx.annotation.Keep

@Keep
data class VisitingResponse(
    val status: Int?,
    val message: String?,
    val result: List<VisitingResult>?
)
