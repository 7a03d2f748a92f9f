package app.fcm

import app.core.network.ApiService
import com.bravovan.android.fcm.FcmResponse
import d.b.f_2
import javax.inject.Inject

class FcmTokenRepository @Inject
constructor(private val loginApiServices: ApiService) {

    fun registerToken(fcmTokenRequest: FcmTokenRequest): f_2<FcmResponse> {
        return loginApiServices.registerDeviceToken(fcmTokenRequest.toMap())
    }
}
