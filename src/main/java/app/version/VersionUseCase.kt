package app.version

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.version.VersionResponse
import d.b.f_2
import io.reactivex.functions.Function
import javax.inject.Inject

class VersionUseCase @Inject constructor(
    private val versionDataRepository: VersionRepository,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler
) :
    SingleUseCase<String, VersionResponse>(subscribeOnScheduler, observeOnScheduler) {

    /**
     * Builds the version stream for SingleUseCase, which also receives the two schedulers given to
     * this class.
     */
    override fun createObservable2(request: String): f_2<VersionResponse> {
        return versionDataRepository.fetchVersion(request)
            .g(VersionResponseMapper)
    }

    /**
     * Identity mapping: the response is passed on unchanged.
     */
    private object VersionResponseMapper : Function<VersionResponse, VersionResponse> {
        override fun apply(response: VersionResponse): VersionResponse {
            return response
        }
    }
}
