package app.eservice.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class EserviceViewModelImpl @Inject constructor(private val useCase: EserviceDetailUseCase,
                                               compositeDisposable: CompositeDisposable) :
        BaseViewModel(compositeDisposable), EserviceViewModel {

    private val resultLiveData = MutableLiveData<DashboardEserviceResponse>()

    override fun loadResult(lang: String): LiveData<DashboardEserviceResponse> {
        val disposable = useCase
                .execute(lang)
                .subscribe(
                        {
                            resultLiveData.value = it
                        },
                        {
                            // Errors are only printed, so resultLiveData keeps its previous value
                            // and observers get no update.
                            it.printStackTrace()
                        }
                )
        // Handed to addDisposables so the base class holds the subscription.
        addDisposables(disposable)
        // Every call returns the same LiveData instance but adds another subscription.
        return resultLiveData
    }

}
