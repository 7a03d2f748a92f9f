/*
 * Carries the wallet id plus either the payment response or failure text; getQueryMap always emits
 * all three keys, with empty strings for unset ones.
 */
package com.bravovan.android.wallet.payment.telr.response

import androidx.annotation.Keep

@Keep
data class TelrRequest(
    var walletId: String,
    var paymentResponse: String = "",
    var paymentFail: String = ""
) {
    fun getQueryMap(): HashMap<String, String> {
        val queryMap = HashMap<String, String>();
        queryMap["wallet_id"] = walletId;
        queryMap["payment_response"] = paymentResponse;
        queryMap["payment_fail"] = paymentFail;

        return queryMap;
    }
}
