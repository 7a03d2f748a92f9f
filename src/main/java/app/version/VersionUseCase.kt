/*
 * Builds the version stream for SingleUseCase: it takes the repository's Flowable and maps each
 * item through VersionResponseMapper, with the io and mainThread schedulers handed to the base
 * class.
 */
package app.version

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.version.VersionResponse
import io.reactivex.Flowable
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Named

class VersionUseCase @Inject constructor(
    private val versionDataRepository: VersionRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) :
    SingleUseCase<String, VersionResponse>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: String): Flowable<VersionResponse> {
        return versionDataRepository.fetchVersion(request)
            .map(VersionResponseMapper)
    }

    /**
     * Identity mapping: each VersionResponse comes out as the same object that went in.
     */
    private object VersionResponseMapper : Function<VersionResponse, VersionResponse> {
        override fun apply(response: VersionResponse): VersionResponse {
            return response
        }
    }
}
