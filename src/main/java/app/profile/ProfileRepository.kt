/*
 * Fetches a profile by handing the request's query map to the injected API service.
 */
package app.profile

import app.core.network.ApiService
import com.bravovan.android.profile.ProfileRequest
import com.bravovan.android.profile.ProfileResponse
import io.reactivex.Flowable
import javax.inject.Inject

class ProfileRepository @Inject constructor(val loginApiServices: ApiService) {
    fun getProfile(request: ProfileRequest): Flowable<ProfileResponse> {
        // The service's Flowable is returned as is, unmapped.
        return loginApiServices.getProfile(request.queryMap)

    }
}
