/*
 * E-service case row read from snake_case JSON keys via SerializedName; id, isReject and caseId
 * may be null.
 */
package com.bravovan.android.eservice

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class EserviceResult(

    @SerializedName("id")
    val id:String?="",
    @SerializedName("reject_note")
    val rejectNote: String = "",
    @SerializedName("is_reject")
    val isReject: String? = "",
    @SerializedName("case_id")
    val caseId:String?="",
    @SerializedName("service_types")
    val serviceTypes: String = "",
    @SerializedName("case_number")
    val caseNumber: String = "",

    @Expose
    var checked: Boolean = false
)
