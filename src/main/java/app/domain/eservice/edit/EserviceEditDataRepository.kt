package app.domain.eservice.edit

import app.core.network.ApiService
import app.eservice.editdata.EserviceEditDataRequest
import com.bravovan.android.eservice.edit.model.EserviceEditDataResponse
import d.b.f_2
import javax.inject.Inject

class EserviceEditDataRepository @Inject constructor(private val loginApiServices: ApiService) {
    /**
     * Only the request id is sent; the ApiService result is returned without changes.
     */
    fun fetchEditData(editRequest: EserviceEditDataRequest): f_2<EserviceEditDataResponse> {
        return loginApiServices.getEserviceEditData(editRequest.id)
    }
}
