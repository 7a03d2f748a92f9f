package app.eservice.dashboard

import b.e.d.u.c_2
import com.bravovan.android.homeeservice.EserviceResult

/**
 * result and message are nullable. The list screen renders items only when status is 1.
 */
data class DashboardEserviceResponse(
        @c_2("result") val result: Array<EserviceResult>?,
        @c_2("message") val message: String?,
        @c_2("status") val status: Int
)
