/*
 * Contract the register screen uses: register takes a request and returns LiveData carrying the
 * response.
 */
package app.register

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.register.RegisterRequest
import com.bravovan.android.register.RegisterResponse

interface RegisterViewModel : ViewModelMarker {

    fun register(request: RegisterRequest): LiveData<RegisterResponse>
}
