package app.session.detail

import app.core.base.SingleUseCase
import app.core.rx.AppScheduler
import com.bravovan.android.mission.session.detail.SessionDetailResponse
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Use case for one session detail; both schedulers go to the base class, and this class only
 * builds the repository stream.
 */
class SessionDetailUseCase @Inject
constructor(private val sessionDataRepository: SessionDetailRepository, subscribeOnScheduler: AppScheduler, observeOnScheduler: AppScheduler) :
        SingleUseCase<SessionDetailRequest, SessionDetailResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: SessionDetailRequest): Flowable<SessionDetailResponse> {
        return sessionDataRepository.fetchDetail(request)
                .map { res -> res }
    }
}
