/*
 * Submits a bank payment through uploadPayment, which sends only the receipt, id, payment method
 * and user id. Each response is rebuilt to carry the request's payment method. The io and
 * mainThread schedulers are passed to SingleUseCase as its subscribe and observe schedulers.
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

internal class BankPaymentUseCase @Inject constructor(
    private val paymentDataRepository: PaymentDataRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<PaymentRequest, PaymentResponse>(
    subscribeOnScheduler,
    observeOnScheduler
) {

    override fun createObservable(request: PaymentRequest): Flowable<PaymentResponse> {
        return paymentDataRepository.uploadPayment(request)
            .map(BankPaymentResponseMapper(request))
    }

    /**
     * Keeps the server's status and message, but takes the payment method from the request rather
     * than the response.
     */
    private class BankPaymentResponseMapper(
        private val request: PaymentRequest
    ) : Function<PaymentResponse, PaymentResponse> {

        override fun apply(res: PaymentResponse): PaymentResponse {
            return PaymentResponse(res.status, res.message, request.paymentmethod)
        }
    }
}
