/*
 * Holds the Gson-mapped reply to the e-service list request: an optional result array, an optional
 * message and a numeric status.
 */
package app.eservice.dashboard

import com.google.gson.annotations.SerializedName
import com.bravovan.android.homeeservice.EserviceResult

data class DashboardEserviceResponse(
        @SerializedName("result") val result: Array<EserviceResult>?,
        @SerializedName("message") val message: String?,
        @SerializedName("status") val status: Int
)
