/*
 * Status code and message observed after submitting a TelrRequest; both nullable.
 */
package com.bravovan.android.wallet.payment.telr.response

import androidx.annotation.Keep

@Keep
data class TelrResponse(
    val status: Int?,
    val message: String?
)
