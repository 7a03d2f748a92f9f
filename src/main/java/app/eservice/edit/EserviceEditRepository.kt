/*
 * Fetches an eservice for editing by sending the request's userid as id to
 * ApiService.getEserviceForEdit; a null userid throws NullPointerException before any call.
 */
package app.eservice.edit

import app.core.network.ApiService
import com.bravovan.android.eservice.edit.EserviceEditResponse
import io.reactivex.Flowable
import javax.inject.Inject

class EserviceEditRepository @Inject constructor(private val loginApiServices: ApiService) {
    fun fetchEserviceEdit(editRequest: EserviceEditRequest): Flowable<EserviceEditResponse> {
        return loginApiServices.getEserviceForEdit(id = editRequest.userid!!)
    }
}
