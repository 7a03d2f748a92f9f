/*
 * Declares the one call a version view model must offer, returning LiveData of the version
 * response.
 */
package app.version

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.version.VersionResponse

interface  VersionViewModelContract: ViewModelMarker {
    fun  fetchVersionLiveData(request: String): LiveData<VersionResponse>
}
