/*
 * Maps a reply's version number and force_update flag from their JSON fields.
 */
package com.bravovan.android.version

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VersionResult(
    @SerializedName("version")
    val version: Int,
    @SerializedName("force_update")
    val forceUpdate: Boolean
)
