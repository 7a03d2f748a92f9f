/*
 * Carries a nullable status code, message and read-only list of general results.
 */
package com.bravovan.android.mission.general

import androidx.annotation.Keep

@Keep
data class GeneralResponse(val status: Int?,
                           val message: String?,
                           val result: List<GeneralResult>?)
