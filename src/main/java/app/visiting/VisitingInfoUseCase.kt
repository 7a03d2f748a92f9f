package app.visiting

import app.core.base.SingleUseCase
import app.core.rx.AppScheduler
import com.bravovan.android.mission.visiting.VisitingResponse
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Use case for the visiting list; it only builds the repository stream, and the schedulers go to
 * the base class.
 */
class VisitingInfoUseCase @Inject
constructor(private val visitingDataRepository: VisitingDataRepository, subscribeOnScheduler: AppScheduler, observeOnScheduler: AppScheduler) :
        SingleUseCase<VisitingRequest, VisitingResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: VisitingRequest): Flowable<VisitingResponse> {
        return visitingDataRepository.fetchVisiting(request)
                .map { res -> res }
    }
}
