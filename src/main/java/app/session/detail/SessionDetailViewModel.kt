package app.session.detail

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.mission.session.detail.SessionDetailResponse
import java.io.File

/**
 * Session detail information related view model interface
 */
interface SessionDetailViewModel : ViewModelMarker {

    /**
     * In SessionDetailViewModelImpl, every call returns a LiveData of its own, so an observer
     * gets only its own load's result.
     */
    fun loadSessionDetail(detailRequest: SessionDetailRequest): LiveData<SessionDetailResponse>

    fun downloadFile(url: String): LiveData<File>

}
