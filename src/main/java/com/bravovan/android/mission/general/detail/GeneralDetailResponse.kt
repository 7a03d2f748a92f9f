/*
 * Carries a nullable status code, message and single general detail result.
 */
package com.bravovan.android.mission.general.detail

import androidx.annotation.Keep

@Keep
data class GeneralDetailResponse(
    val status: Int?,
    val message: String?,
    val result: GeneralDetail?
)
