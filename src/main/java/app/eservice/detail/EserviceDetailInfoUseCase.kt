package app.eservice.detail

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.eservice.detail.EserviceDetailResponse
import io.reactivex.Observable
import javax.inject.Inject

class EserviceDetailInfoUseCase @Inject constructor(
    private val eserviceDataRepository: EserviceDetailRepository,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler
) : SingleUseCase<EserviceDetailRequest, EserviceDetailResponse>(
    subscribeOnScheduler,
    observeOnScheduler
) {
    override fun createObservable(request: EserviceDetailRequest): Observable<EserviceDetailResponse> {
        // IdentityMapper returns each response unchanged, so this emits exactly what the
        // repository emits, errors included.
        return eserviceDataRepository.fetchEserviceDetail(request).map(IdentityMapper)
    }
}
