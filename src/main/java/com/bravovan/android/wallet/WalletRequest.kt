/*
 * Holds a user id for a wallet request and turns it into query parameters.
 */
package com.bravovan.android.wallet

import androidx.annotation.Keep

@Keep
data class WalletRequest(
    var userid: String
)
{
    fun getQueryMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["user_id"] = userid
        return map
    }
}
