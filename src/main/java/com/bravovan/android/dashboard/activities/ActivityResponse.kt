/*
 * Response holding status, message and an optional list of ActivityResult entries.
 */
package com.bravovan.android.dashboard.activities

import androidx.annotation.Keep

@Keep
data class ActivityResponse(val status: Int?, val message: String?, val result: List<ActivityResult>?)
