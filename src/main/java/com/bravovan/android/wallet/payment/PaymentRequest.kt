/*
 * Payment submission carrying user, method, bank file, name, number and note; only id may be null.
 */
package com.bravovan.android.wallet.payment

import androidx.annotation.Keep
import java.io.File

@Keep
data class PaymentRequest(
    var id : String?,
    var userid: String,
    var paymentmethod: String,
    var bankfile: File,
    var name : String,
    var number : String,
    var note : String
)
