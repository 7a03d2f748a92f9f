/*
 * Wraps the repository call as a use case that takes a request string and emits a PaymentResult.
 * The work subscribes on the injected io scheduler and is observed on the mainThread scheduler.
 * The mapping step passes each result through unchanged.
 */
package app.wallet.telr

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import app.wallet.telr.model.PaymentResult
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Named

class TelrInfoUseCase @Inject constructor(
        private val telrDataRepository: TelrDataRepository,
        @Named("io") subscribeOnScheduler: Scheduler,
        @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<String, PaymentResult>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: String) = telrDataRepository.requestTelrData(request).map(ResponsePassthrough)

    /**
     * An identity mapping: apply returns the same instance it receives.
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
