/*
 * Use case for uploading a profile picture. The schedulers named io and mainThread are handed to
 * the SingleUseCase base.
 */
package app.profile

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.profile.ProfileImageRequest
import com.bravovan.android.profile.ProfileImageResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class ProfileImageUseCase @Inject constructor(
    private val profileImageUploader: ProfileImageUploader,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<ProfileImageRequest, ProfileImageResponse>(subscribeOnScheduler, observeOnScheduler) {

    /**
     * Each execution builds its stream from the uploader for the given request.
     */
    override fun createObservable(request: ProfileImageRequest): Flowable<ProfileImageResponse> =
        profileImageUploader.uploadProfileImage(request)
}
