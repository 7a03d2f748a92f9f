package app.dashboard.activity

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.dashboard.activities.ActivityResponse
import d.b.c0.n
import d.b.f_2
import javax.inject.Inject

/**
 * Use case that loads the activity list for one ActvityRequest.
 */
class ActivityInfoUseCase @Inject constructor(
    val activityDataRepository: app.dashboard.activity.ActivityDataRepository,
    subscribeOnScheduler: app.common.rx.Scheduler,
    observeOnScheduler: Scheduler
) : SingleUseCase<ActvityRequest, ActivityResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: ActvityRequest): f_2<ActivityResponse> {
        return activityDataRepository.getActivities(request).g(ResponseIdentity)
    }

    /**
     * Returns each response unchanged, so callers get exactly what the repository returns.
     */
    object ResponseIdentity : n<ActivityResponse, ActivityResponse> {
        override fun apply(res: ActivityResponse): ActivityResponse {
            return res
        }
    }
}
