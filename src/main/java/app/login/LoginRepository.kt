/*
 * Sends a login request to the API service as its query map and returns the service's Flowable of
 * responses unchanged.
 */
package app.login

import app.core.network.ApiService
import com.bravovan.android.login.LoginRequest
import com.bravovan.android.login.LoginResponse
import io.reactivex.Flowable
import javax.inject.Inject

class LoginRepository @Inject constructor(private val loginApiServices: ApiService) {

    fun login(request: LoginRequest): Flowable<LoginResponse> {
        return loginApiServices.login(request.queryMap)
    }
}
