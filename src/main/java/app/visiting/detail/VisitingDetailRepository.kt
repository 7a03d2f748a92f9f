package app.visiting.detail

import app.core.network.ApiService
import com.bravovan.android.mission.visiting.detail.VisitingDetailResponse
import io.reactivex.Flowable
import javax.inject.Inject

class VisitingDetailRepository @Inject constructor(private val loginApiServices: ApiService){


    /**
     * Only detailId is sent. The Flowable from ApiService is returned as is.
     */
    fun loadDetail(detailRequest: VisitingDetailRequest): Flowable<VisitingDetailResponse> =
        loginApiServices.getVisitingDetail(detailRequest.getDetailId())


}
