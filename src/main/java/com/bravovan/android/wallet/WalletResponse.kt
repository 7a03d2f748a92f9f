/*
 * Wallet reply parsed with Gson; every field may be null, and the JSON key invoice_base_url fills
 * baseUrl.
 */
package com.bravovan.android.wallet

import androidx.annotation.Keep
import app.wallet.WalletResult
import com.google.gson.annotations.SerializedName

@Keep
data class WalletResponse(
    val status : Int?,
    val message : String?,
    @SerializedName("invoice_base_url")
    val baseUrl : String?,
    val result : List<WalletResult>?
)
