/*
 * Fetches one consultation's general detail as a Flowable by passing only the request's detailid
 * to the injected ApiService; no other request field is sent.
 */
package app.general.detail

import app.core.network.ApiService
import com.bravovan.android.mission.general.detail.ConsultationDetailRequest
import com.bravovan.android.mission.general.detail.GeneralDetailResponse
import io.reactivex.Flowable
import javax.inject.Inject

class GeneralDetailRepository @Inject constructor(private val loginApiServices: ApiService) {
    fun fetchGeneralDetail(detailRequest: ConsultationDetailRequest): Flowable<GeneralDetailResponse> {
        return loginApiServices.getGeneralDetail(detailRequest.detailid)
    }
}
