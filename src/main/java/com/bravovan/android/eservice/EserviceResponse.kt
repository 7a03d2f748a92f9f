/*
 * Response holding status, message and an optional list of EserviceResult items.
 */
package com.bravovan.android.eservice

import androidx.annotation.Keep

@Keep
data class EserviceResponse(val status: Int?, val message: String?, val result: List<EserviceResult>?)
