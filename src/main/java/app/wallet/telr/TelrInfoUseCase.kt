package app.wallet.telr

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import app.wallet.telr.model.PaymentResult
import io.reactivex.functions.Function
import javax.inject.Inject

class TelrInfoUseCase @Inject constructor(
        private val telrDataRepository: TelrDataRepository,
        subscribeOnScheduler: Scheduler,
        observeOnScheduler: Scheduler
) : SingleUseCase<String, PaymentResult>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: String) = telrDataRepository.requestTelrData(request).g(ResponsePassthrough)

    /**
     * Identity mapping: the repository's PaymentResult is emitted as the same instance with no
     * fields altered.
     */
    private object ResponsePassthrough : Function<PaymentResult, PaymentResult> {
        override fun apply(t: PaymentResult): PaymentResult {
            return t.passThrough()
        }

        private fun PaymentResult.passThrough(): PaymentResult {
            return this
        }
    }
}
