/*
 * Builds the detail stream for SingleUseCase: createObservable asks EserviceDetailRepository for
 * the response; the io and mainThread schedulers are only handed up to the superclass.
 */
package app.eservice.detail

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.eservice.detail.EserviceDetailResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class EserviceDetailInfoUseCase @Inject constructor(
    private val eserviceDataRepository: EserviceDetailRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<EserviceDetailRequest, EserviceDetailResponse>(
    subscribeOnScheduler,
    observeOnScheduler
) {
    override fun createObservable(request: EserviceDetailRequest): Flowable<EserviceDetailResponse> {
        // IdentityMapper returns each item as it is, so the stream emits the repository's
        // responses unchanged.
        return eserviceDataRepository.fetchEserviceDetail(request).map(IdentityMapper)
    }
}
