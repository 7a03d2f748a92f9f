/*
 * Reply to an edit submission, with nullable status, message and type.
 */
package com.bravovan.android.eservice.edit.post

import androidx.annotation.Keep

@Keep
data class EserviceEditPostResponse(
    val status: Int?,
    val message: String?,
    val type: String?
)
