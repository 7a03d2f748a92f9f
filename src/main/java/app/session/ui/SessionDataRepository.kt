package app.session.ui

import app.core.network.ApiService
import com.bravovan.android.mission.session.SessionResponse
import d.b.f_2
import javax.inject.Inject

class SessionDataRepository
@Inject
constructor(private val loginApiServices: ApiService) {

    // Sends the request to ApiService.listSessions as a user_id parameter map.
    fun fetchSession(request: SessionRequest): f_2<SessionResponse> {
        return loginApiServices.listSessions(request.toParams())
    }
}
