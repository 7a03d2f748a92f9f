/*
 * One e-service entry with a title and description, parsed by Gson and passed between screens as a
 * Parcelable.
 */
package com.bravovan.android.homeeservice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One public e-service of home_e_service_list; handed to the detail screen as a Parcelable.
 */
@Keep
data class EserviceResult(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("description")
    val description: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, title then description, must match the read order in createFromParcel.
        parcel.writeString(title)
        parcel.writeString(description)
    }

    /**
     * Zero: the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Android finds the creator through this companion's name, CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<EserviceResult> {
        override fun createFromParcel(parcel: Parcel) = EserviceResult(parcel.readString(), parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<EserviceResult>(size)
    }
}
