/*
 * Runs the use case and publishes its outcome into one MutableLiveData that every call returns. A
 * success posts the response, and an error posts null, which the fragment shows as a generic
 * failure. Each subscription is handed to the base class through addDisposables.
 */
package app.verifypassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import com.bravovan.android.verifypassword.VerifypasswordResponse
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class VerifypasswordViewModelImpl @Inject constructor(
    private val verifypasswordInfoUseCase: VerifypasswordUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), VerifypasswordViewModel {
    /**
     * A single holder is shared across calls, so a later request overwrites the earlier result.
     */
    private val responseLiveData = MutableLiveData<VerifypasswordResponse>()
    override fun verifyPassword(request: VerifypasswordRequest): LiveData<VerifypasswordResponse> = responseLiveData.also {
        verifypasswordInfoUseCase.execute(request).subscribe(
            { response -> responseLiveData.value = response },
            { error -> responseLiveData.value = null; error?.printStackTrace() }
        ).also { addDisposables(it) }
    }
}
