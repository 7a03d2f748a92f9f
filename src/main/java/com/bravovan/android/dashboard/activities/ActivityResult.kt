/*
 * Activity entry whose JSON keys map by SerializedName, with n_id filling id; each field defaults
 * to an empty string.
 */
package com.bravovan.android.dashboard.activities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActivityResult(
    @SerializedName("date")
    val date: String = "",
    @SerializedName("text")
    val text: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("n_id")
    val id: String = ""
)
