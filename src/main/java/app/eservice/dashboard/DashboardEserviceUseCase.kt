/*
 * Hands the string it is given, which the view model passes as the language, to the remote data
 * source and returns its response stream. The schedulers named io and mainThread go to the
 * SingleUseCase base.
 */
package app.eservice.dashboard

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class DashboardEserviceUseCase @Inject constructor(
        private val repository: EserviceRemoteDataSource,
        @Named("io") subscribeOnScheduler: Scheduler,
        @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<String, DashboardEserviceResponse>(subscribeOnScheduler, observeOnScheduler) {

    public override fun createObservable(param: String): Flowable<DashboardEserviceResponse> {
        return repository.fetch(param).map { it }
    }
}
