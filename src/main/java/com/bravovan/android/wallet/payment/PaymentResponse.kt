/*
 * Payment reply with status, message and type, each of which may be null.
 */
package com.bravovan.android.wallet.payment

import androidx.annotation.Keep

@Keep
data class PaymentResponse(
    val status : Int?,
    val message : String?,
    val type : String?
)
