/*
 * Fetches the e-service list from ApiService, passing the given string through as the request
 * argument.
 */
package app.eservice.dashboard

import app.core.network.ApiService
import io.reactivex.Flowable
import javax.inject.Inject

class EserviceRemoteDataSource @Inject constructor(private val apiServices: ApiService) {

    fun fetch(path: String): Flowable<DashboardEserviceResponse> {
        return apiServices.getHomeEserviceList(path)
    }

}
