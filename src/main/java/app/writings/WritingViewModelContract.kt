/*
 * Declares what WritingFragment needs from its view model: writings for a request and file
 * downloads, both as LiveData.
 */
package app.writings

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.mission.writings.WritingResponse
import java.io.File

interface WritingViewModelContract : ViewModelMarker {

    fun observeWriting(request: WritingRequest): LiveData<WritingResponse>
    fun downloadFile(request: String ): LiveData<File>

}
