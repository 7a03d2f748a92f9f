package app.eservice.dashboard

import app.core.network.ApiService
import d.b.f_2
import javax.inject.Inject

class EserviceRemoteDataSource @Inject constructor(private val apiServices: ApiService) {

    /**
     * Passes the path straight to getHomeEserviceList with no mapping or error handling.
     */
    fun fetch(path: String): f_2<DashboardEserviceResponse> {
        return apiServices.getHomeEserviceList(path)
    }

}
