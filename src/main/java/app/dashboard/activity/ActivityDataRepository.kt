package app.dashboard.activity

import app.core.network.ApiService
import com.bravovan.android.dashboard.activities.ActivityResponse
import d.b.f_2
import javax.inject.Inject

class ActivityDataRepository @Inject constructor(val loginApiServices: ApiService) {

    /**
     * Only request.userid is sent; the activities come from the notifications endpoint.
     */
    fun getActivities(request: ActvityRequest): f_2<ActivityResponse> {
        return loginApiServices.getNotifications(request.userid)
    }
}
