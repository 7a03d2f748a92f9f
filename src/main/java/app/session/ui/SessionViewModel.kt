/*
 * Contract for the session screen: load the sessions for a request and download a file by URL,
 * each answered through LiveData.
 */
package app.session.ui

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.mission.session.SessionResponse
import java.io.File

interface SessionViewModel : ViewModelMarker {
    fun downloadFile(url: String): LiveData<File>
    fun loadSession(sessionRequest: SessionRequest): LiveData<SessionResponse>
}
