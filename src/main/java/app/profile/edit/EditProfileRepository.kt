/*
 * Sends an edit-profile request to ApiService.updateProfile as its query map and returns the
 * response Flowable unchanged.
 */
package app.profile.edit

import app.core.network.ApiService
import com.bravovan.android.profile.editprofile.EditProfileRequest
import com.bravovan.android.profile.editprofile.EditProfileResponse
import io.reactivex.Flowable
import javax.inject.Inject

class EditProfileRepository @Inject constructor(
    private val loginApiServices: ApiService
) {
    fun updateProfile(request: EditProfileRequest): Flowable<EditProfileResponse> {
        return loginApiServices.updateProfile(request.queryMap)
    }

}
