/*
 * Fetches a user's writings from ApiService.listWritings, sending the request as a query map and
 * returning that Flowable as is.
 */
package app.writings

import app.core.network.ApiService
import com.bravovan.android.mission.writings.WritingResponse
import io.reactivex.Flowable
import javax.inject.Inject

class WritingApiRepository @Inject constructor(private val loginApiServices: ApiService) {
    fun fetchWriting(request: WritingRequest): Flowable<WritingResponse> {
        return loginApiServices.listWritings(request.toQueryMap())
    }
}
