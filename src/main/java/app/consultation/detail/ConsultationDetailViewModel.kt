/*
 * Contract for the consultation detail screen's view model: fetching details and downloading a
 * file, each answered on a LiveData the caller observes.
 */
package app.consultation.detail

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.mission.consultation.detail.ConsultationDetailResponse
import java.io.File

interface ConsultationDetailViewModel: ViewModelMarker {
    fun getConsultationDetail(detailRequest: ConsultationDetailRequest): LiveData<ConsultationDetailResponse>
    fun downloadFile(url: String): LiveData<File>
}
