package app.galnolix

import app.core.network.ApiService
import app.community.model.CommunityResponse
import d.b.f_2
import javax.inject.Inject

class GalnoLixRepository @Inject constructor(loginApiServices: ApiService){

    private val api : ApiService = loginApiServices


    /**
     * The type goes straight to getByType, with no mapping here.
     */
    fun fetchGalnoLix(type:String): f_2<CommunityResponse>{

        return api.getByType(type)
    }
}
