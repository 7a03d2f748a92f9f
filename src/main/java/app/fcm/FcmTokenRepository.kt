/*
 * Registers a device token by passing the request's field map to ApiService.registerDeviceToken
 * and returning its Flowable unchanged.
 */
package app.fcm

import app.core.network.ApiService
import com.bravovan.android.fcm.FcmResponse
import io.reactivex.Flowable
import javax.inject.Inject

class FcmTokenRepository @Inject
constructor(private val loginApiServices: ApiService) {

    fun registerToken(fcmTokenRequest: FcmTokenRequest): Flowable<FcmResponse> {
        return loginApiServices.registerDeviceToken(fcmTokenRequest.toMap())
    }
}
