package app.verifypassword

import app.core.network.ApiService
import com.bravovan.android.verifypassword.VerifypasswordResponse
import d.b.f_2
import javax.inject.Inject

class VerifypasswordRepository @Inject constructor(val loginApiServices: ApiService) {
    /**
     * Sends the request fields, as the map from toMap, through updatePassword.
     */
    fun verifyPassword(request: VerifypasswordRequest): f_2<VerifypasswordResponse> = loginApiServices.updatePassword(request.toMap())
}
