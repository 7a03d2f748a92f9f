/*
 * Login contract for the screen: send a request, get back LiveData of responses.
 */
package app.login

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.login.LoginRequest
import com.bravovan.android.login.LoginResponse

interface LoginViewModel : ViewModelMarker {

    fun login(request: LoginRequest): LiveData<LoginResponse>

}
