/*
 * Gson maps one audio entry from snake_case JSON keys; keys left out of the JSON keep empty
 * strings.
 */
package com.bravovan.android.eservice.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AudioFileItem(
    @SerializedName("file_path") val filePath: String = "",
    @SerializedName("audio") val audio: String = "",
    @SerializedName("create_date") val createDate: String = "",
)
