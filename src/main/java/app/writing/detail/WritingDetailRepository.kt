/*
 * Turns a writing detail request into the API's detail stream, passing only the request's detailid
 * to the injected ApiService.
 */
package app.writing.detail

import app.core.network.ApiService
import com.bravovan.android.mission.writings.detail.WritingDetailResponse
import io.reactivex.Flowable
import javax.inject.Inject

class WritingDetailRepository @Inject constructor(private val loginApiServices: ApiService) {

    fun fetchDetail(detailRequest: WritingDetailRequest): Flowable<WritingDetailResponse> {
        return loginApiServices.getWritingDetail(detailRequest.detailid);
    }
}
