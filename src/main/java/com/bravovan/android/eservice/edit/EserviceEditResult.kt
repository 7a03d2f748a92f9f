/*
 * Holds one edit entry: its ids, rejection note and flag, service types, case number and a local
 * checked flag.
 */
package com.bravovan.android.eservice.edit

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so keys missing from the JSON keep them; checked is the only
 * mutable property.
 */
@Keep
data class EserviceEditResult(
    @SerializedName("id") val id: String? = "",
    @SerializedName("reject_note") val rejectNote: String = "",
    @SerializedName("is_reject") val isReject: String? = "",
    @SerializedName("case_id") val caseId: String? = "",
    @SerializedName("service_types") val serviceTypes: String = "",
    @SerializedName("case_number") val caseNumber: String = "",
    @Expose var checked: Boolean = false
)
