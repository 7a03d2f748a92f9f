package app.eservice.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DashboardEserviceViewModel @Inject constructor(private val useCase: DashboardEserviceUseCase,
                                               compositeDisposable: CompositeDisposable) :
        BaseViewModel(compositeDisposable), DashboardEserviceViewModelContract {

    override fun loadResult(lang: String): LiveData<DashboardEserviceResponse> {
        val resultLiveData = MutableLiveData<DashboardEserviceResponse>()
        val disposable = useCase
                .execute(lang)
                .subscribe(
                        {
                            resultLiveData.value = it
                        },
                        {
                            // Errors are printed and set resultLiveData to null, so observers
                            // hear of them.
                            resultLiveData.value = null
                            it.printStackTrace()
                        }
                )
        // Handed to addDisposables so the base class holds the subscription.
        addDisposables(disposable)
        // Every call adds another subscription and returns a LiveData of its own.
        return resultLiveData
    }

}
