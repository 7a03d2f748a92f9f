package app.galnolix.list

import app.community.model.CommunityResponse
import app.core.network.ApiService
import d.b.f_2
import javax.inject.Inject

class ListRepository @Inject constructor(private val apiServices: ApiService) {


    /**
     * Always reads getCommunityGuidelines; it takes no parameters.
     */
    fun fetchList(): f_2<CommunityResponse> = apiServices.getCommunityGuidelines()
}
