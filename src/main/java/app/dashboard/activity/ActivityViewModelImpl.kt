package app.dashboard.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.dashboard.activities.ActivityResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ActivityViewModelImpl @Inject constructor(
    val activityInfoUseCase: ActivityInfoUseCase,
    downloadDataUseCase: DownloadDataUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), ActivityViewModel {

    /**
     * Each request answers on a LiveData of its own, so an observer sees only its own response.
     */
    override fun observeActivity(request: ActivityRequest): LiveData<ActivityResponse> {
        val activityLiveData = MutableLiveData<ActivityResponse>()
        // Errors are printed and answer null, so the observer ends its wait on failure too.
        val disposable = activityInfoUseCase.execute(request).subscribe(Consumer<ActivityResponse> { activityLiveData.value = it },
            Consumer<Throwable> { activityLiveData.value = null; PrintErrorConsumer.accept(it) })
        // The subscription is handed to BaseViewModel through addDisposables.
        addDisposables(disposable)
        return activityLiveData
    }

    object PrintErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            e?.printStackTrace()
        }
    }
}
