/*
 * Contract for the general missions screen: loading the list and downloading a file, each answered
 * on an observable LiveData.
 */
package app.general

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.mission.general.GeneralRequest
import com.bravovan.android.mission.general.GeneralResponse
import java.io.File

interface GeneralViewModel: ViewModelMarker{
    fun getGeneralInfo(request: GeneralRequest): LiveData<GeneralResponse>
    fun downloadFile(url: String): LiveData<File>
}
