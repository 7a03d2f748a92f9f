/*
 * Server reply to a profile edit, with all three fields nullable, so callers must handle missing
 * values.
 */
package com.bravovan.android.profile.editprofile

import androidx.annotation.Keep
import com.bravovan.android.profile.ProfileResult

@Keep
data class EditProfileResponse(
    val status: Int?,
    val message: String?,
    val result: ProfileResult?
)
