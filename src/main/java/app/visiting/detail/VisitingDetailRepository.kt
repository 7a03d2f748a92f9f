package app.visiting.detail

import app.core.network.ApiService
import com.bravovan.android.mission.visiting.detail.VisitingDetailResponse
import d.b.f_2
import javax.inject.Inject

class VisitingDetailRepository @Inject constructor(private val loginApiServices: ApiService){


    /**
     * Only detailId is sent. The f_2 from ApiService is returned as is.
     */
    fun loadDetail(detailRequest: VisitingDetailRequest): f_2<VisitingDetailResponse> =
        loginApiServices.getVisitingDetail(detailRequest.detailId)


}
