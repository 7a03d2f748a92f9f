/*
 * Supplies the edit-profile stream to SingleUseCase. It calls EditProfileRepository and passes the
 * io scheduler as subscribeOnScheduler and the mainThread scheduler as observeOnScheduler. The
 * view model sets LiveData.value from the subscriber, which LiveData allows only on the main
 * thread.
 */
package app.profile.edit

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.profile.editprofile.EditProfileRequest
import com.bravovan.android.profile.editprofile.EditProfileResponse
import io.reactivex.Flowable
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Named

class EditProfileUseCase @Inject constructor(
    private val editProfileDataRepository: EditProfileRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<EditProfileRequest, EditProfileResponse>(subscribeOnScheduler, observeOnScheduler) {
    override fun createObservable(request: EditProfileRequest): Flowable<EditProfileResponse> =
        editProfileDataRepository.updateProfile(request)
            .map(EditProfileResponseMapper)

    /**
     * Copies status, message and result into a new EditProfileResponse, so subscribers receive a
     * fresh object holding the same values.
     */
    object EditProfileResponseMapper : Function<EditProfileResponse, EditProfileResponse> {
        override fun apply(response: EditProfileResponse): EditProfileResponse =
            EditProfileResponse(response.status, response.message, response.result)
    }

}
