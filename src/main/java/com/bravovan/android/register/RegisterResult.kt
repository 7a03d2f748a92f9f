/*
 * User details from a registration reply. SerializedName maps the JSON key id_numbers to
 * idNumbers, and every parameter has an empty-string default.
 */
package com.bravovan.android.register

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterResult(
    @SerializedName("name") val name: String = "",
    @SerializedName("id_numbers") val idNumbers:String = "",
    @SerializedName("email") val email:String = ""
)
