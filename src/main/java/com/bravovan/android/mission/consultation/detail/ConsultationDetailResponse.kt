/*
 * Carries a nullable status code, message and single consultation detail result.
 */
package com.bravovan.android.mission.consultation.detail

import androidx.annotation.Keep

@Keep
data class ConsultationDetailResponse(
    val status: Int?,
    val message: String?,
    val result: ConsultationDetail?
)
