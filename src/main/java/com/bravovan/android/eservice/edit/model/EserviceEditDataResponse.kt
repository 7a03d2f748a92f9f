/*
 * Wraps a status code, message and edit-data result, all nullable, so callers must null-check
 * each.
 */
package com.bravovan.android.eservice.edit.model

import androidx.annotation.Keep
import app.eservice.editdata.EserviceEditDataResult

@Keep
data class EserviceEditDataResponse(val status: Int?,
    val message: String?,
    val result: EserviceEditDataResult?
)
