/*
 * Forwards a registration request to the API service as the request's query map and returns the
 * response stream unchanged.
 */
package app.register

import app.core.network.ApiService
import com.bravovan.android.register.RegisterRequest
import com.bravovan.android.register.RegisterResponse
import io.reactivex.Flowable
import javax.inject.Inject

class RegisterRepository @Inject constructor(private val loginApiServices: ApiService) {

    fun register(request: RegisterRequest): Flowable<RegisterResponse> {
        return loginApiServices.register(request.getQueryMap())
    }

}
