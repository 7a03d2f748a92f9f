/*
 * Declares the view model operation that the edit-profile screen depends on.
 */
package app.profile.edit

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.profile.editprofile.EditProfileRequest
import com.bravovan.android.profile.editprofile.EditProfileResponse

interface EditProfileContract : ViewModelMarker {
    /**
     * Returns LiveData that carries the response to this request.
     */
    fun updateProfile(editProfileRequest: EditProfileRequest): LiveData<EditProfileResponse>
}
