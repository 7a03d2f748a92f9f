/*
 * Fetches a user's sessions by turning the request into a parameter map and passing it to
 * ApiService.listSessions, returning that Flowable as it is.
 */
package app.session.ui

import app.core.network.ApiService
import com.bravovan.android.mission.session.SessionResponse
import io.reactivex.Flowable
import javax.inject.Inject

class SessionDataRepository
@Inject
constructor(private val loginApiServices: ApiService) {

    fun fetchSession(request: SessionRequest): Flowable<SessionResponse> {
        return loginApiServices.listSessions(request.toParams())
    }
}
