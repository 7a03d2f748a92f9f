/*
 * Turns a SessionDetailRequest into the SessionDetailResponse stream from
 * SessionDetailRepository.fetchDetail. SingleUseCase runs it with the schedulers injected under
 * the names "io" and "mainThread". Each response is passed on unchanged, and repository errors
 * reach the subscriber as they are.
 */
package app.session.detail

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.mission.session.detail.SessionDetailResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class SessionDetailUseCase @Inject
constructor(private val sessionDataRepository: SessionDetailRepository, @Named("io") subscribeOnScheduler: Scheduler, @Named("mainThread") observeOnScheduler: Scheduler) :
        SingleUseCase<SessionDetailRequest, SessionDetailResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: SessionDetailRequest): Flowable<SessionDetailResponse> {
        return sessionDataRepository.fetchDetail(request)
                .map { res -> res }
    }
}
