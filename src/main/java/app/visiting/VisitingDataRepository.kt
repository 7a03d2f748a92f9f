/*
 * Fetches a user's visiting missions by sending the request's query map to
 * ApiService.listVisitingMissions and returning that Flowable as it is.
 */
package app.visiting

import app.core.network.ApiService
import com.bravovan.android.mission.visiting.VisitingResponse
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Visiting data repository class
 */
class VisitingDataRepository @Inject constructor(private val loginApiServices: ApiService) {
    /**
     * Fetching the visiting details
     */
    fun fetchVisiting(request: VisitingRequest): Flowable<VisitingResponse> {
        return loginApiServices.listVisitingMissions(request.toQueryMap())
    }
}
