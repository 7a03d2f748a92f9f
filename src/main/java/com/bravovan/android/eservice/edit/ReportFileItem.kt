/*
 * Describes one report file: its path, document name, creation and update dates, and an
 * uploaded_by flag.
 */
package com.bravovan.android.eservice.edit

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep the defaults, which are false and empty strings.
 */
@Keep
data class ReportFileItem(
    @SerializedName("uploaded_by") val uploadedBy: Boolean = false,
    @SerializedName("file_path") val filePath: String = "",
    @SerializedName("doc_name") val docName: String = "",
    @SerializedName("create_date") val createDate: String = "",
    @SerializedName("update_date") val updateDate: String = ""
)
