/*
 * Contract the fragment uses to start verification and get the outcome back as LiveData.
 */
package app.verifypassword

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.verifypassword.VerifypasswordResponse

interface VerifypasswordViewModel : ViewModelMarker {
    fun verifyPassword(request: VerifypasswordRequest): LiveData<VerifypasswordResponse>
}
