/*
 * Turns an activity request into a stream of activity responses. It hands the io and main-thread
 * schedulers to SingleUseCase. createObservable sends the request to the repository and maps each
 * response through an identity function.
 */
package app.dashboard.activity

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.dashboard.activities.ActivityResponse
import io.reactivex.functions.Function
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

/**
 * Use case that loads the activity list for one ActivityRequest.
 */
class ActivityInfoUseCase @Inject constructor(
    val activityDataRepository: app.dashboard.activity.ActivityDataRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<ActivityRequest, ActivityResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: ActivityRequest): Flowable<ActivityResponse> {
        return activityDataRepository.getActivities(request).map(ResponseIdentity)
    }

    /**
     * Returns each response as it is, so the map step leaves the stream's values unchanged.
     */
    object ResponseIdentity : Function<ActivityResponse, ActivityResponse> {
        override fun apply(res: ActivityResponse): ActivityResponse {
            return res
        }
    }
}
