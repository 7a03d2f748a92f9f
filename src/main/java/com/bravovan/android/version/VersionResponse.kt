/*
 * Holds the status, message and optional version result of a version reply.
 */
package com.bravovan.android.version

import androidx.annotation.Keep

@Keep
data class VersionResponse(
    val status: Int?,
    val message: String?,
    val result: VersionResult?
)
