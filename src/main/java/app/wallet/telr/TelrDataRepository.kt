/*
 * Fetches payment details for a request string by handing it straight to the network service and
 * returning that service's Flowable unchanged.
 */
package app.wallet.telr

import app.core.network.ApiService
import app.wallet.telr.model.PaymentResult
import io.reactivex.Flowable
import javax.inject.Inject

class TelrDataRepository @Inject constructor(
        val loginApiServices: ApiService
) {
    fun requestTelrData(request: String): Flowable<PaymentResult> {
        return loginApiServices.getPaymentDetail(request)
    }
}
