/*
 * Declares the two profile calls that ProfileFragment makes. ProfileViewModelImpl implements both,
 * answering each call on a new LiveData.
 */
package app.profile

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.profile.ProfileImageRequest
import com.bravovan.android.profile.ProfileImageResponse
import com.bravovan.android.profile.ProfileRequest
import com.bravovan.android.profile.ProfileResponse

/**
 * Profile contract for view models; callers observe the returned LiveData.
 */
interface ProfileViewModel : ViewModelMarker {
    fun fetchProfile(request: ProfileRequest): LiveData<ProfileResponse>

    /**
     * The answer carries a status and a message, which the fragment shows.
     */
    fun uploadImage(request: ProfileImageRequest): LiveData<ProfileImageResponse>
}
