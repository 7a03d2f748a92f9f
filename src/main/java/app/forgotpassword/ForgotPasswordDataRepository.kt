/*
 * Sends a forgot-password request to ApiService.forgotPassword as a field map and returns the
 * resulting Flowable of responses unchanged.
 */
package app.forgotpassword

import app.core.network.ApiService
import com.bravovan.android.forgotpassword.ForgotPasswordResponse
import io.reactivex.Flowable
import javax.inject.Inject

class ForgotPasswordDataRepository @Inject
constructor(private val loginApiServices: ApiService) {
    fun requestForgotPassword(request: ForgotPasswordRequest): Flowable<ForgotPasswordResponse> {
        return loginApiServices.forgotPassword(request.toMap())
    }
}
