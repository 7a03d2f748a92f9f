/*
 * Gson maps one data file record, with uploader, path, name and two dates, from snake_case JSON.
 */
package com.bravovan.android.eservice.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep keeps the field names Gson matches at runtime; any key left out of the JSON keeps an empty
 * string.
 */
@Keep
data class DataFileItem(
    @SerializedName("uploaded_by") val uploadedBy: String = "",
    @SerializedName("file_path") val filePath: String = "",
    @SerializedName("doc_name") val docName: String = "",
    @SerializedName("create_date") val createDate: String = "",
    @SerializedName("update_date") val updateDate: String = "",
)
