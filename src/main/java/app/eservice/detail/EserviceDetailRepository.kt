/*
 * Fetches eservice detail by passing the request's userid as id to ApiService.getEserviceDetail
 * and returning that Flowable as it is.
 */
package app.eservice.detail

import app.core.network.ApiService
import com.bravovan.android.eservice.detail.EserviceDetailResponse
import io.reactivex.Flowable
import javax.inject.Inject

class EserviceDetailRepository @Inject constructor(private val loginApiServices: ApiService) {
    fun fetchEserviceDetail(request: EserviceDetailRequest): Flowable<EserviceDetailResponse> {
        return loginApiServices.getEserviceDetail(id = request.userid)
    }
}
