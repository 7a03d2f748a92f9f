/*
 * Turns a VisitingRequest into the VisitingResponse stream from
 * VisitingDataRepository.fetchVisiting. SingleUseCase runs it with the schedulers injected as "io"
 * and "mainThread", and each response is passed through unchanged.
 */
package app.visiting

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.mission.visiting.VisitingResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class VisitingInfoUseCase @Inject
constructor(private val visitingDataRepository: VisitingDataRepository, @Named("io") subscribeOnScheduler: Scheduler, @Named("mainThread") observeOnScheduler: Scheduler) :
        SingleUseCase<VisitingRequest, VisitingResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: VisitingRequest): Flowable<VisitingResponse> {
        return visitingDataRepository.fetchVisiting(request)
                .map { res -> res }
    }
}
