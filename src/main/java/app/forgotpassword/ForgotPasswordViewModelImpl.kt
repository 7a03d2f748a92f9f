package app.forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import com.bravovan.android.forgotpassword.ForgotPasswordResponse
import d.b.a0.a_2
import javax.inject.Inject

class ForgotPasswordViewModelImpl @Inject constructor(private val forgotPasswordInfoUseCase: ForgotPasswordInfoUseCase,
                                                      compositeDisposable: a_2)
    : BaseViewModel(compositeDisposable), ForgotPasswordViewModel {

    private val responseLiveData = MutableLiveData<ForgotPasswordResponse>()
    override fun forgotPassword(request: ForgotPasswordRequest): LiveData<ForgotPasswordResponse> {
        var disposable = this.forgotPasswordInfoUseCase.execute(request).n({

            this.responseLiveData.value = it
        }, {
            responseLiveData.value = null

            it?.printStackTrace()
        })

        addDisposables(disposable)

        return responseLiveData
    }

}
