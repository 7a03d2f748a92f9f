/*
 * Declares the consultation view model: a load that answers with a LiveData response, and a
 * download that answers with a LiveData file.
 */
package app.consultation

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.mission.consultation.ConsultationResponse
import java.io.File

interface ConsultationViewModel : ViewModelMarker {
  fun loadConsultation(request: ConsultationRequest): LiveData<ConsultationResponse>
  fun downloadFile(url: String): LiveData<File>
}
