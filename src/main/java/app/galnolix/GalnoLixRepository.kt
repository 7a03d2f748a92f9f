package app.galnolix

import app.core.network.ApiService
import app.community.model.CommunityResponse
import io.reactivex.Flowable
import javax.inject.Inject

class GalnoLixRepository @Inject constructor(loginApiServices: ApiService){

    private val api : ApiService = loginApiServices


    /**
     * The type goes straight to getByType, with no mapping here.
     */
    fun fetchGalnoLix(type:String): Flowable<CommunityResponse>{

        return api.getByType(type)
    }
}
