/*
 * Sends the request to the API's updatePassword call as a field map and returns its response
 * stream.
 */
package app.verifypassword

import app.core.network.ApiService
import com.bravovan.android.verifypassword.VerifypasswordResponse
import io.reactivex.Flowable
import javax.inject.Inject

class VerifypasswordRepository @Inject constructor(val loginApiServices: ApiService) {
    fun verifyPassword(request: VerifypasswordRequest): Flowable<VerifypasswordResponse> = loginApiServices.updatePassword(request.toMap())
}
