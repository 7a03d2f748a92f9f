/*
 * Gson maps one court document record from the snake_case JSON keys named in each annotation.
 */
package com.bravovan.android.eservice.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can call, and
 * absent keys stay empty.
 */
@Keep
data class CourtFileItem(
    @SerializedName("uploaded_by") val uploadedBy: String = "",
    @SerializedName("file_path") val filePath: String = "",
    @SerializedName("doc_name") val docName: String = "",
    @SerializedName("create_date") val createDate: String = "",
    @SerializedName("update_date") val updateDate: String = "",
)
