package app.eservice.edit

import app.core.network.ApiService
import com.bravovan.android.eservice.edit.EserviceEditResponse
import io.reactivex.Observable
import javax.inject.Inject

class EserviceEditRepository @Inject constructor(private val loginApiServices: ApiService) {
    fun fetchEserviceEdit(editRequest: EserviceEditRequest): Observable<EserviceEditResponse> {
        // Only userId from the edit request is sent, passed as the userId argument.
        return loginApiServices.getEserviceForEdit(userId = editRequest.userId)
    }
}
