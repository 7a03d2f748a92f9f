/*
 * Models one report attachment entry from the case-detail JSON.
 */
package com.bravovan.android.eservice.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Same keys as ReferralsFileItem; missing keys yield empty strings, never null.
 */
@Keep
data class ReportFileItem(
    @SerializedName("uploaded_by")
    val uploadedBy: String = "",
    @SerializedName("file_path")
    val filePath: String = "",
    @SerializedName("doc_name")
    val docName: String = "",
    @SerializedName("create_date")
    val createDate: String = "",
    @SerializedName("update_date")
    val updateDate: String = ""
)
