package app.wallet.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import com.bravovan.android.wallet.payment.PaymentRequest
import com.bravovan.android.wallet.payment.PaymentResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

internal class PaymentViewModel @Inject constructor(
    private val paymentInfoUseCase: PaymentUseCase,
    private val bankPaymentInfoUseCase: BankPaymentUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(
    compositeDisposable
), PaymentViewModelContract {

    /**
     * Each pay and payByBank call answers on a LiveData of its own, so an observer never gets an
     * earlier call's answer. A failed call answers null.
     */
    override fun pay(request: PaymentRequest): LiveData<PaymentResponse> {
        val paymentResult = MutableLiveData<PaymentResponse>()
        val disposable = paymentInfoUseCase.execute(request)
            .subscribe(
                { paymentResult.value = it },
                { paymentResult.value = null; PaymentErrorHandler.accept(it) }
            )
        // The subscription is held in the shared CompositeDisposable so it is cleared along with
        // the others.
        addDisposables(disposable)
        return paymentResult
    }

    override fun payByBank(request: PaymentRequest): LiveData<PaymentResponse> {
        val paymentResult = MutableLiveData<PaymentResponse>()
        val disposable = bankPaymentInfoUseCase.execute(request)
            .subscribe(
                { paymentResult.value = it },
                { paymentResult.value = null; BankPaymentErrorHandler.accept(it) }
            )
        addDisposables(disposable)
        return paymentResult
    }

    /**
     * Print a failure; the call's paymentResult is set to null beside them, so observers hear of
     * it.
     */
    private object PaymentErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    private object BankPaymentErrorHandler : Consumer<Throwable> {

        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
