package app.consultation

import app.core.network.ApiService
import d.b.f_2
import com.bravovan.android.mission.consultation.ConsultationResponse
import javax.inject.Inject

class ConsultationDataRepository @Inject constructor(private val loginApiServices: ApiService) {
    /**
     * Each call goes straight to the API with the request's parameter map.
     */
    fun fetchConsultation(request: ConsultationRequest): f_2<ConsultationResponse> =
    loginApiServices.listConsultations(request.toParamMap())
}
