package app.consultation.detail

import app.core.network.ApiService
import com.bravovan.android.mission.consultation.detail.ConsultationDetailResponse
import d.b.f_2
import javax.inject.Inject

class ConsultationDetailRepository @Inject constructor(val apiService: ApiService) {
    /**
     * Only the request's id reaches the API call. The response comes back wrapped in f_2.
     */
    fun getConsultationDetail(detailRequest: ConsultationDetailRequest2): f_2<ConsultationDetailResponse> =
           apiService.getConsultationDetail(detailRequest.id)
}
