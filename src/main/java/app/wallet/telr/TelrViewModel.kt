package app.wallet.telr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.wallet.telr.model.PaymentResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class TelrViewModel @Inject constructor(
        val telrInfoUseCase: TelrInfoUseCase,
        compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), TelrViewModelContract {

    /**
     * Each call adds a new subscription and answers on a LiveData of its own. The value is set
     * directly, which LiveData only allows on the main thread.
     */
    override fun fetchResult(request: String): LiveData<PaymentResult> {
        val resultData = MutableLiveData<PaymentResult>()
        addDisposables(telrInfoUseCase.execute(request).subscribe(
                Consumer { resultData.value = it },
                Consumer { resultData.value = null; ErrorLogger.accept(it) }
        ))

        return resultData
    }

    /**
     * Prints a failure; fetchResult also sets the value to null, so the screen reports it.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            e?.printStackTrace()
        }
    }
}
