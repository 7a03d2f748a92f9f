/*
 * The contract the fragment uses: each method starts a request and returns a LiveData that carries
 * its result, either a downloaded File or the detail response.
 */
package app.general.detail

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.mission.general.detail.ConsultationDetailRequest
import com.bravovan.android.mission.general.detail.GeneralDetailResponse
import java.io.File

interface GeneralDetailViewModel: ViewModelMarker {
    fun loadFile( url: String): LiveData<File>
    fun loadDetail(detailRequest: ConsultationDetailRequest) : LiveData<GeneralDetailResponse>
}
