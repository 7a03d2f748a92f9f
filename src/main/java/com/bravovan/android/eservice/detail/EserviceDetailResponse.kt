/*
 * Holds status, message and result, and each stays null when its key is missing.
 */
package com.bravovan.android.eservice.detail

import androidx.annotation.Keep

@Keep
data class EserviceDetailResponse(
    val status: Int?,
    val message: String?,
    val result: EserviceDetailResult?,
)
