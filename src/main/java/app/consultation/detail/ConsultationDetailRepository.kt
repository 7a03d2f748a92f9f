package app.consultation.detail

import app.core.network.ApiService
import com.bravovan.android.mission.consultation.detail.ConsultationDetailResponse
import io.reactivex.Flowable
import javax.inject.Inject

class ConsultationDetailRepository @Inject constructor(val apiService: ApiService) {
    /**
     * Only the request's id reaches the API call. The response comes back wrapped in Flowable.
     */
    fun fetchConsultationDetail(detailRequest: ConsultationDetailRequest): Flowable<ConsultationDetailResponse> =
           apiService.getConsultationDetail(detailRequest.userid)
}
