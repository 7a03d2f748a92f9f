/*
 * Declares what a visiting-detail screen needs from its view model: the detail for a request and
 * file downloads, both as LiveData.
 */
package app.visiting.detail

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.mission.visiting.detail.VisitingDetailResponse
import java.io.File

interface VisitingDetailViewModelContract : ViewModelMarker {
    fun observeDetail(request: VisitingDetailRequest) : LiveData<VisitingDetailResponse>
    fun downloadFile(url: String) : LiveData<File>
}
