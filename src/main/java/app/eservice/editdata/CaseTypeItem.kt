/*
 * Models one case type entry read by Gson from snake_case JSON keys.
 */
package app.eservice.editdata

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string.
 */
data class CaseTypeItem(
    @SerializedName("service_id") val serviceId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("id") val id: String = ""
)
