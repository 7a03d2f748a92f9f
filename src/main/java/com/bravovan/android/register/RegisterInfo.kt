/*
 * Wraps a registration response. detailDescription prefixes the message with "City=", which yields
 * "City=null" when the message is null.
 */
package com.bravovan.android.register

import androidx.annotation.Keep

@Keep data class RegisterInfo(val registerResponse :RegisterResponse) {
    fun detailDescription(): String {
        return "City=" +registerResponse.message
    }
}
