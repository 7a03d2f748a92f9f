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
     * pay and payByBank share this one LiveData and both return it, so an observer sees results
     * from either call.
     */
    private val paymentResult = MutableLiveData<PaymentResponse>()

    override fun pay(request: PaymentRequest): LiveData<PaymentResponse> {
        val disposable = paymentInfoUseCase.execute(request)
            .subscribe(
                { paymentResult.value = it },
                PaymentErrorHandler
            )
        // The subscription is held in the shared CompositeDisposable so it is cleared along with
        // the others.
        addDisposables(disposable)
        return paymentResult
    }

    override fun payByBank(request: PaymentRequest): LiveData<PaymentResponse> {
        val disposable = bankPaymentInfoUseCase.execute(request)
            .subscribe(
                { paymentResult.value = it },
                BankPaymentErrorHandler
            )
        addDisposables(disposable)
        return paymentResult
    }

    /**
     * Errors are only printed. paymentResult gets no value on failure, so observers are not
     * notified.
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
