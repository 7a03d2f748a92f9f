/*
 * Wraps ApiService for the community list, giving ListInfoUseCase the guidelines Flowable exactly
 * as returned.
 */
package app.community.list

import app.community.model.CommunityResponse
import app.core.network.ApiService
import io.reactivex.Flowable
import javax.inject.Inject

class ListRepository @Inject constructor(private val apiServices: ApiService) {


    /**
     * Always reads getCommunityGuidelines; it takes no parameters.
     */
    fun fetchList(): Flowable<CommunityResponse> = apiServices.getCommunityGuidelines()
}
