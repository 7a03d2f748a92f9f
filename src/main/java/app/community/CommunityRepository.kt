/*
 * Hands a type string to ApiService.getByType and returns its Flowable of CommunityResponse
 * without changes.
 */
package app.community

import app.core.network.ApiService
import app.community.model.CommunityResponse
import io.reactivex.Flowable
import javax.inject.Inject

class CommunityRepository @Inject constructor(loginApiServices: ApiService){

    private val api : ApiService = loginApiServices


    fun fetchCommunity(type:String): Flowable<CommunityResponse>{

        return api.getByType(type)
    }
}
