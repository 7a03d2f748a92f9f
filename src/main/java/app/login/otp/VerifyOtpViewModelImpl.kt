/*
 * Runs the OTP verification use case and publishes each outcome through one MutableLiveData shared
 * by all calls: the reply on success, null on error.
 */
package app.login.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import com.bravovan.android.verifyloginotp.VerifyLoginOtpRequest
import com.bravovan.android.verifyloginotp.VerifyLoginOtpResponse
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class VerifyOtpViewModelImpl @Inject constructor(private val verifyLoginOtpUseCase: VerifyLoginOtpUseCase,
                                                 compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), VerifyOtpViewModel {

    /**
     * Shared across calls, so observers see the latest reply whichever request produced it.
     */
    private val liveResult = MutableLiveData<VerifyLoginOtpResponse>()

    override fun verifyOtp(request: VerifyLoginOtpRequest): LiveData<VerifyLoginOtpResponse> {
        // setValue needs the main thread, which the use case's mainThread observe scheduler is
        // meant to provide. An error posts null so the fragment shows its generic message.
        val disposable = verifyLoginOtpUseCase.execute(request)
                .subscribe({ response -> liveResult.value = response }) { throwable ->
                    liveResult.value = null
                    throwable?.printStackTrace()
                }
        // Registers the subscription with the CompositeDisposable given to BaseViewModel.
        addDisposables(disposable)
        return liveResult
    }
}
