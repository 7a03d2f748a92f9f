/*
 * Models one referral attachment entry from the case-detail JSON.
 */
package com.bravovan.android.eservice.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Same five keys as ReportFileItem; absent keys leave empty strings, not null.
 */
@Keep
data class ReferralsFileItem(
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
