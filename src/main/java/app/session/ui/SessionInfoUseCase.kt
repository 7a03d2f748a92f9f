/*
 * Wraps SessionDataRepository as a SingleUseCase. createObservable fetches the sessions for a
 * request and passes each response on unchanged. The io and mainThread schedulers are handed to
 * the base class.
 */
package app.session.ui

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.mission.session.SessionResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class SessionInfoUseCase @Inject constructor(
    private val sessionDataRepository: SessionDataRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<SessionRequest, SessionResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: SessionRequest): Flowable<SessionResponse> {
        return sessionDataRepository.fetchSession(request)
            .map {
                it
            }
    }
}
