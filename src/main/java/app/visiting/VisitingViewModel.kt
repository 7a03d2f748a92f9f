/*
 * Declares what VisitingFragment uses: the visiting list for a request and a downloaded file for a
 * URL, each answered on LiveData.
 */
package app.visiting

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.mission.visiting.VisitingResponse
import java.io.File

/**
 * Visiting info related view model interface
 */
interface VisitingViewModel : ViewModelMarker {

    fun downloadFile(url: String): LiveData<File>

    fun loadVisiting(request: VisitingRequest): LiveData<VisitingResponse>

}
