/*
 * Gson-mapped upload reply holding a status, a message and an UploadResult read from the "result"
 * key.
 */
package com.bravovan.android.eservice.edit.post

import androidx.annotation.Keep

import app.eservice.editpost.UploadResult
import com.google.gson.annotations.SerializedName

@Keep
data class EserviceFileUploadResponse(
    val status: Int?,
    val message: String?,
    @SerializedName("result")
    val type: UploadResult?
)
