package app.general.detail

import app.core.network.ApiService
import com.bravovan.android.mission.general.detail.ConsultationDetailRequest
import com.bravovan.android.mission.general.detail.GeneralDetailResponse
import d.b.f_2
import javax.inject.Inject

class GeneralDetailRepository @Inject constructor(private val loginApiServices: ApiService) {
    /**
     * Sends only detailid from the request and returns the service call's result as is.
     */
    fun fetchGeneralDetail(detailRequest: ConsultationDetailRequest): f_2<GeneralDetailResponse> {
        return loginApiServices.getGeneralDetail(detailRequest.detailid)
    }
}
