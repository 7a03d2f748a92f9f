package app.profile.edit

import app.core.network.ApiService
import com.bravovan.android.profile.editprofile.EditProfileRequest
import com.bravovan.android.profile.editprofile.EditProfileResponse
import d.b.f_2
import javax.inject.Inject

class EditProfileRepository @Inject constructor(
    private val loginApiServices: ApiService
) {
    fun updateProfile(request: EditProfileRequest): f_2<EditProfileResponse> {
        // Only queryMap is read from the request; other fields never reach the API here.
        return loginApiServices.updateProfile(request.queryMap)
    }

}
