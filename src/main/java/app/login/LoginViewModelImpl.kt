/*
 * Runs the login use case and feeds its results into one LiveData, which every login call returns.
 * A response is posted as the value, while an error posts null and prints the stack trace, and the
 * fragment shows that null as a generic error. Each subscription is added to the base class's
 * disposables.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import com.bravovan.android.login.LoginRequest
import com.bravovan.android.login.LoginResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class LoginViewModelImpl @Inject constructor(
    private val loginInfoUseCase: LoginUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), LoginViewModel {

    private val loginLiveData = MutableLiveData<LoginResponse>()

    override fun login(request: LoginRequest): LiveData<LoginResponse> {
        addDisposables(
            loginInfoUseCase.execute(request).subscribe(
                Consumer { loginLiveData.value = it },
                Consumer {
                    loginLiveData.value = null; it?.printStackTrace()
                })
        )

        return loginLiveData
    }
}
