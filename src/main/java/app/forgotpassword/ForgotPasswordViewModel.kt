/*
 * Declares one call that takes a request and returns LiveData of the response.
 */
package app.forgotpassword

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.forgotpassword.ForgotPasswordResponse

interface ForgotPasswordViewModel : ViewModelMarker {
    fun forgotPassword(request: ForgotPasswordRequest): LiveData<ForgotPasswordResponse>
}
