package app.payment.telr

import app.core.network.ApiService
import com.bravovan.android.wallet.payment.telr.response.TelrRequest
import com.bravovan.android.wallet.payment.telr.response.TelrResponse
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Repository responsible for handling data operations
 *
 * @param [apiServices] the API service used to fetch the payment response
 * */
class TelrResponseRepository @Inject constructor(private val apiServices: ApiService) {

    /**
     * Fetches payment response status
     *
     * @param request has request params
     *
     * @return Flowable<[TelrResponse]> the stream emitting the payment response
     * */
    fun fetch(request: TelrRequest): Flowable<TelrResponse> {
        return apiServices.getPaymentResponse(request.getQueryMap())
    }
}
