/*
 * Carries a nullable status code, message and mutable list of consultation results.
 */
package com.bravovan.android.mission.consultation

import androidx.annotation.Keep

@Keep
data class ConsultationResponse(
    val status: Int?,
    val message: String?,
    val result: MutableList<ConsultationResult>?
)
