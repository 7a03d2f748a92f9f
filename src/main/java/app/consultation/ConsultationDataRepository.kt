/*
 * Fetches consultations by passing the request's parameter map to the API service's list call, and
 * returns that call's Flowable unchanged.
 */
package app.consultation

import app.core.network.ApiService
import io.reactivex.Flowable
import com.bravovan.android.mission.consultation.ConsultationResponse
import javax.inject.Inject

class ConsultationDataRepository @Inject constructor(private val loginApiServices: ApiService) {
    fun fetchConsultation(request: ConsultationRequest): Flowable<ConsultationResponse> =
    loginApiServices.listConsultations(request.toParamMap())
}
