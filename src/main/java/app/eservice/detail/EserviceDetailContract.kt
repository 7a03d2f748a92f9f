/*
 * Declares what the eservice detail view model offers: fetching a detail response and downloading
 * a file, each answered through LiveData.
 */
package app.eservice.detail

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.eservice.detail.EserviceDetailResponse
import java.io.File

interface EserviceDetailContract : ViewModelMarker {
    fun fetchEserviceDetail(request: EserviceDetailRequest): LiveData<EserviceDetailResponse>
    fun downloadFile(url: String): LiveData<File>

}
