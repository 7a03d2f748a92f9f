package app.session.detail

import app.core.network.ApiService
import com.bravovan.android.mission.session.detail.SessionDetailResponse
import d.b.f_2
import javax.inject.Inject

class SessionDetailRepository  @Inject constructor(val loginApiServices: ApiService) {



    /**
     * Only detailId is sent, and the result of getSessionDetail is returned as is.
     */
    fun fetchDetail(detailRequest: SessionDetailRequest) : f_2<SessionDetailResponse> {
        return loginApiServices.getSessionDetail(detailRequest.detailId)
    }
}
