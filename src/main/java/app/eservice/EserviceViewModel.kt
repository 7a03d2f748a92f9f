/*
 * Contract the e-service fragments use: observe a user's e-service list as LiveData, and download
 * a file URL as LiveData<File>.
 */
package app.eservice

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.eservice.EserviceResponse
import java.io.File

interface EserviceViewModel : ViewModelMarker {
    fun observeEservices(request: EserviceRequest): LiveData<EserviceResponse>
    fun downloadFile(fileURL: String): LiveData<File>
}
