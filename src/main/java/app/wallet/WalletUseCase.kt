/*
 * Builds the wallet stream for SingleUseCase from WalletRepository's Flowable, mapping each item
 * through WalletResponseMapper, with the io and mainThread schedulers passed to the base class.
 */
package app.wallet

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.wallet.WalletRequest
import com.bravovan.android.wallet.WalletResponse
import io.reactivex.Flowable
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Named

class WalletUseCase @Inject constructor(
    private val walletDataRepository: WalletRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) :
    SingleUseCase<WalletRequest, WalletResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: WalletRequest): Flowable<WalletResponse> {
        return walletDataRepository.fetchWallet(request)
            .map(WalletResponseMapper)
    }

    /**
     * Identity mapping: each WalletResponse leaves as the very object that came in.
     */
    private object WalletResponseMapper : Function<WalletResponse, WalletResponse> {
        override fun apply(response: WalletResponse): WalletResponse {
            return response
        }
    }
}
