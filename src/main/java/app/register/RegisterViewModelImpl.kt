/*
 * Runs the register use case and publishes its outcome on one shared MutableLiveData, which every
 * call returns. Each subscription is passed to the base view model through addDisposables.
 */
package app.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import com.bravovan.android.register.RegisterRequest
import com.bravovan.android.register.RegisterResponse
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RegisterViewModelImpl @Inject constructor(
    private val registerInfoUseCase: RegisterUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), RegisterViewModel {

    val liveResult = MutableLiveData<RegisterResponse>()

    override fun register(request: RegisterRequest): LiveData<RegisterResponse> {

        val disposable = registerInfoUseCase.execute(request).subscribe(
            {
                liveResult.value = it
            },
            {
                // A failure posts null, which the fragment's observer turns into its generic error
                // toast.
                liveResult.value = null
                it?.printStackTrace()
            }
        )

        addDisposables(disposable)

        return liveResult

    }

}
