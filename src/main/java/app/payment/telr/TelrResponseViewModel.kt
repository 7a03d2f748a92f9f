package app.payment.telr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import com.bravovan.android.wallet.payment.telr.response.TelrRequest
import com.bravovan.android.wallet.payment.telr.response.TelrResponse
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * It is responsible to expose the LiveData consumed by the view and takes actions it receives from it
 *
 * @param [telrResponseInfoUseCase] the [TelrResponseUseCase] that performs the business operation
 * @param [compositeDisposable] collects the subscriptions made by this view model
 *
 * @see [TelrResponseViewModelContract] for all actions that should be performed in this view model
 * */
class TelrResponseViewModel @Inject constructor(
    private val telrResponseInfoUseCase: TelrResponseUseCase,
    compositeDisposable: CompositeDisposable

) : BaseViewModel(compositeDisposable), TelrResponseViewModelContract {

    private val liveData = MutableLiveData<TelrResponse>()

    override fun getResponseLiveData(request: TelrRequest): LiveData<TelrResponse> {
        telrResponseInfoUseCase.execute(request).let {
            addDisposables(
                it.subscribe(

                    {
                        response ->
                        liveData.value = response
                    },

                    {
                        error ->
                        liveData.value = null
                        error?.printStackTrace()
                    }

                )
            )
        }
        return liveData
    }

}
