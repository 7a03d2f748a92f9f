package app.wallet.telr

import app.core.network.ApiService
import app.wallet.telr.model.PaymentResult
import d.b.f_2
import javax.inject.Inject

class TelrDataRepository @Inject constructor(
        val loginApiServices: ApiService
) {
    /**
     * The request string is passed to getPaymentDetail unchanged.
     */
    fun requestTelrData(request: String): f_2<PaymentResult> {
        return loginApiServices.getPaymentDetail(request)
    }
}
