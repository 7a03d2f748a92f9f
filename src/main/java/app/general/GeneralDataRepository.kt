/*
 * Fetches the general mission list by passing the request's queryMap to
 * ApiService.listGeneralMissions and hands back the Flowable it returns unchanged.
 */
package app.general

import app.core.network.ApiService
import com.bravovan.android.mission.general.GeneralRequest
import com.bravovan.android.mission.general.GeneralResponse
import io.reactivex.Flowable
import javax.inject.Inject

class GeneralDataRepository @Inject constructor(
    private val loginApiServices: ApiService) {
    fun fetchGeneral(request: GeneralRequest): Flowable<GeneralResponse>
    {
        return loginApiServices.listGeneralMissions(request.queryMap)
    }
}
