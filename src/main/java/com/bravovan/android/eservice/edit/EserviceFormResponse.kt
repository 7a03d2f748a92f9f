/*
 * Wraps a status code, a message and one nullable form result.
 */
package com.bravovan.android.eservice.edit

import androidx.annotation.Keep

@Keep
data class EserviceFormResponse(
    val status: Int?,
    val message: String?,
    val result: EserviceFormResult?
)
