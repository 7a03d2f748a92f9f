/*
 * Fetches a user's e-services by passing the request's user id to ApiService.getEservice and
 * returning that Flowable unchanged.
 */
package app.eservice

import app.core.network.ApiService
import com.bravovan.android.eservice.EserviceResponse
import io.reactivex.Flowable
import javax.inject.Inject

class EserviceDataRepository @Inject constructor(private val loginApiServices: ApiService) {

    fun getEservices(request: EserviceRequest): Flowable<EserviceResponse> {
        return loginApiServices.getEservice(request.getUserId())
    }

}
