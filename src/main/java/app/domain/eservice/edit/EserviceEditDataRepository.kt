/*
 * Fetches the edit data for one e-service by sending only the request's id to the injected
 * ApiService, returning its Flowable unchanged.
 */
package app.domain.eservice.edit

import app.core.network.ApiService
import app.eservice.editdata.EserviceEditDataRequest
import com.bravovan.android.eservice.edit.model.EserviceEditDataResponse
import io.reactivex.Flowable
import javax.inject.Inject

class EserviceEditDataRepository @Inject constructor(private val loginApiServices: ApiService) {
    fun fetchEditData(editRequest: EserviceEditDataRequest): Flowable<EserviceEditDataResponse> {
        return loginApiServices.getEserviceEditData(editRequest.id)
    }
}
