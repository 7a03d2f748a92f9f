/*
 * Fetches activities by passing the request's user id unchanged to the API service's notifications
 * call.
 */
package app.dashboard.activity

import app.core.network.ApiService
import com.bravovan.android.dashboard.activities.ActivityResponse
import io.reactivex.Flowable
import javax.inject.Inject

class ActivityDataRepository @Inject constructor(val loginApiServices: ApiService) {

    fun getActivities(request: ActivityRequest): Flowable<ActivityResponse> {
        return loginApiServices.getNotifications(request.userid)
    }
}
