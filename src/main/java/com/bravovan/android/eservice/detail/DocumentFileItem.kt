/*
 * Gson maps one document record from snake_case JSON keys; the fields match the contract, court
 * and data items.
 */
package com.bravovan.android.eservice.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep protects the reflected fields from renaming, and the defaults keep absent keys empty
 * instead of null.
 */
@Keep
data class DocumentFileItem(
    @SerializedName("uploaded_by") val uploadedBy: String = "",
    @SerializedName("file_path") val filePath: String = "",
    @SerializedName("doc_name") val docName: String = "",
    @SerializedName("create_date") val createDate: String = "",
    @SerializedName("update_date") val updateDate: String = "",
)
