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
) : BaseViewModel(compositeDisposable), TelrResultSource {

    private val resultData = MutableLiveData<PaymentResult>()

    /**
     * Each call adds a new subscription, but all calls share one LiveData, so the latest response
     * to arrive wins. The value is set directly, which LiveData only allows on the main thread.
     */
    override fun fetchResult(request: String): LiveData<PaymentResult> {
        addDisposables(telrInfoUseCase.execute(request).subscribe(
                Consumer { resultData.value = it },
                ErrorLogger
        ))

        return resultData
    }

    /**
     * Failures are only printed. Observers receive no value, so the screen does not change on
     * error.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            e?.printStackTrace()
        }
    }
}
