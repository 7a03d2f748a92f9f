/*
 * Holds a nullable status, message and mutable list of writing results that callers may edit.
 */
package com.bravovan.android.mission.writings

import androidx.annotation.Keep

@Keep
data class WritingResponse(
    val status: Int?,
    val message: String?,
    val result: MutableList<WritingResult>?
)
