/*
 * Use case for loading a user's profile. The schedulers named io and mainThread are passed to the
 * SingleUseCase base.
 */
package app.profile

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.profile.ProfileRequest
import com.bravovan.android.profile.ProfileResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class ProfileUseCase @Inject constructor(
    private val profileRepository: ProfileRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<ProfileRequest, ProfileResponse>(subscribeOnScheduler, observeOnScheduler) {

    /**
     * Each execution asks the repository for the profile of the given request.
     */
    override fun createObservable(request: ProfileRequest): Flowable<ProfileResponse> =
        profileRepository.getProfile(request)
}
