/*
 * Holds the reply to an add-post request: a status, a message and a type, each of which may be
 * null.
 */
package com.bravovan.android.eservice.add

import androidx.annotation.Keep

@Keep
data class EserviceAddPostResponse(
    val status: Int?,
    val message: String?,
    val type: String?
)
