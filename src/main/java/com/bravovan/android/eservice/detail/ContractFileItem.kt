/*
 * Gson maps one contract document record from snake_case JSON keys through the SerializedName
 * annotations.
 */
package com.bravovan.android.eservice.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming the fields Gson fills by reflection, and keys left out
 * of the JSON keep empty-string defaults.
 */
@Keep
data class ContractFileItem(
    @SerializedName("uploaded_by") val uploadedBy: String = "",
    @SerializedName("file_path") val filePath: String = "",
    @SerializedName("doc_name") val docName: String = "",
    @SerializedName("create_date") val createDate: String = "",
    @SerializedName("update_date") val updateDate: String = "",
)
