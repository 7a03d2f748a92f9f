package app.payment.telr

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.wallet.payment.telr.response.TelrRequest
import com.bravovan.android.wallet.payment.telr.response.TelrResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

/**
 * Usecase class responsible for handling business operation
 *
 * @param [telrResponseDataRepository] the [TelrResponseRepository] that fetches the response
 * @param [subscribeOnScheduler] to subscribe the calls on a particular scheduler
 * @param [observeOnScheduler] to observe the results on a particular scheduler
 *
 * @see [SingleUseCase] the base class this use case extends
 * */
class TelrResponseUseCase @Inject constructor(
    private val telrResponseDataRepository: TelrResponseRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<TelrRequest, TelrResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: TelrRequest): Flowable<TelrResponse>

            = telrResponseDataRepository.fetch(request).map {
                    res -> TelrResponse(res.status, res.message)
            }

}
