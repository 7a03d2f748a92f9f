/*
 * Declares what the list screen asks of its view model: e-services by language.
 */
package app.eservice.dashboard

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker

interface DashboardEserviceViewModelContract : ViewModelMarker {

    fun loadResult(lang: String): LiveData<DashboardEserviceResponse>
}
