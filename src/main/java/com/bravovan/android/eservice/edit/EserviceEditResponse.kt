/*
 * Wraps a status code, a message and a list of edit results.
 */
package com.bravovan.android.eservice.edit

import androidx.annotation.Keep

@Keep
data class EserviceEditResponse(
    val status: Int?,
    val message: String?,
    val editResult: List<EserviceEditResult>?
)
