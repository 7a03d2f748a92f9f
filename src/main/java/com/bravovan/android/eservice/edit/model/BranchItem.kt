/*
 * Gson-mapped branch entry pairing a name with an id, both defaulting to empty strings.
 */
package com.bravovan.android.eservice.edit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BranchItem(
    @SerializedName("name")
    val name : String = "",
    @SerializedName("id")
    val id : String = ""
)
