/*
 * Fetches the e-service form for a request by passing only its userid to
 * ApiService.getAddEserviceForm, and returns that Flowable unchanged.
 */
package app.eservice.edit

import app.core.network.ApiService
import com.bravovan.android.eservice.edit.EserviceFormResponse
import io.reactivex.Flowable
import javax.inject.Inject

class EserviceEditFormRepository@Inject constructor(private val apiServices: ApiService) {
    fun fetchEditForm(editRequest: EserviceFormRequest): Flowable<EserviceFormResponse> {
        return apiServices.getAddEserviceForm(editRequest.userid)
    }

}
