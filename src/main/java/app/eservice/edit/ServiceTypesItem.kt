/*
 * Name and id of a service type, read by Gson from matching keys.
 */
package app.eservice.edit

import com.google.gson.annotations.SerializedName

data class ServiceTypesItem(

    @SerializedName("name")
    val name: String = "",

    @SerializedName("id")
    val id: String = ""
)
