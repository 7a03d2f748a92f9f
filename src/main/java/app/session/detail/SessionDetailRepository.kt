/*
 * Fetches one session's detail as a Flowable from the injected API service, sending only the
 * request's detail id.
 */
package app.session.detail

import app.core.network.ApiService
import com.bravovan.android.mission.session.detail.SessionDetailResponse
import io.reactivex.Flowable
import javax.inject.Inject

class SessionDetailRepository  @Inject constructor(val loginApiServices: ApiService) {



    fun fetchDetail(detailRequest: SessionDetailRequest) : Flowable<SessionDetailResponse> {
        return loginApiServices.getSessionDetail(detailRequest.detailid)
    }
}
