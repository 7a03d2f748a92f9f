/*
 * Holds a payment response parsed by Gson from the JSON keys result, message, status and
 * invoice_base_url. Equality, hashing and toString cover all four fields.
 */
package app.wallet.telr.model

import com.google.gson.annotations.SerializedName

class PaymentResult {

    @SerializedName("result")
    var telrDataResult: TelrDataResult? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * Stays 0 when the key is absent, and the fragment treats 0 as "no result found".
     */
    @SerializedName("status")
    var status: Int = 0

    @SerializedName("invoice_base_url")
    var invoiceBaseUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PaymentResult) return false

        return telrDataResult == other.telrDataResult &&
            message == other.message &&
            status == other.status &&
            invoiceBaseUrl == other.invoiceBaseUrl
    }

    override fun hashCode(): Int {
        // Starts from the result's hash, or 0 when it is null. Each later field is folded in as 31
        // × running value + field hash, with a null field counting as 0.
        var result = telrDataResult?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + (invoiceBaseUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentResult(telrDataResult=$telrDataResult, message=$message, status=$status, invoiceBaseUrl=$invoiceBaseUrl)"
    }


}
