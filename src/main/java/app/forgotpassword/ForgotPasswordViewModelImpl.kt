/*
 * Runs the forgot-password use case and publishes each outcome through one LiveData shared by
 * every call. Each call subscribes anew, registers that subscription with the base class and
 * returns the same LiveData.
 */
package app.forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import com.bravovan.android.forgotpassword.ForgotPasswordResponse
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ForgotPasswordViewModelImpl @Inject constructor(private val forgotPasswordInfoUseCase: ForgotPasswordInfoUseCase,
                                                      compositeDisposable: CompositeDisposable)
    : BaseViewModel(compositeDisposable), ForgotPasswordViewModel {

    private val responseLiveData = MutableLiveData<ForgotPasswordResponse>()
    override fun forgotPassword(request: ForgotPasswordRequest): LiveData<ForgotPasswordResponse> {
        var disposable = this.forgotPasswordInfoUseCase.execute(request).subscribe({

            // setValue is only allowed on the main thread, and the use case observes on the
            // scheduler named mainThread.
            this.responseLiveData.value = it
        }, {
            // Errors become a null value, which the fragment shows as a generic failure toast.
            responseLiveData.value = null

            it?.printStackTrace()
        })

        addDisposables(disposable)

        return responseLiveData
    }

}
