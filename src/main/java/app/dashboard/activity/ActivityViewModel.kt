/*
 * Contract the activity list screen depends on: it passes a request and gets LiveData for the
 * response.
 */
package app.dashboard.activity

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.dashboard.activities.ActivityResponse

interface ActivityViewModel : ViewModelMarker {

    fun observeActivity(request: ActivityRequest): LiveData<ActivityResponse>
}
