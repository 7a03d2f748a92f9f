/*
 * Submits a payment together with name, number and note through uploadPaymentWithDetails. As in
 * the bank variant, the response's payment method is replaced with the request's. Subscribing and
 * observing use the io and mainThread schedulers given to SingleUseCase.
 */
package app.wallet.payment

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.wallet.payment.PaymentRequest
import com.bravovan.android.wallet.payment.PaymentResponse
import io.reactivex.Flowable
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Named

internal class PaymentUseCase @Inject constructor(
    private val paymentDataRepository: PaymentDataRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<PaymentRequest, PaymentResponse>(
    subscribeOnScheduler,
    observeOnScheduler
) {

    override fun createObservable(request: PaymentRequest): Flowable<PaymentResponse> {
        return paymentDataRepository.uploadPaymentWithDetails(request)
            .map(PaymentResponseMapper(request))
    }

    /**
     * Copies status and message from the response and takes the payment method from the request.
     */
    private class PaymentResponseMapper(
        private val request: PaymentRequest
    ) : Function<PaymentResponse, PaymentResponse> {

        override fun apply(res: PaymentResponse): PaymentResponse {
            return PaymentResponse(res.status, res.message, request.paymentmethod)
        }
    }
}
