package app.forgotpassword

import app.core.network.ApiService
import com.bravovan.android.forgotpassword.ForgotPasswordResponse
import d.b.f_2
import javax.inject.Inject

class ForgotPasswordDataRepository @Inject
constructor(private val loginApiServices: ApiService) {
    fun requestForgotPassword(request: ForgotPasswordRequest): f_2<ForgotPasswordResponse> {
        return loginApiServices.forgotPassword(request.toMap())
    }
}
