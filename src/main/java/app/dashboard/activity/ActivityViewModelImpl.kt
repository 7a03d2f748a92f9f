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
) : BaseViewModel(compositeDisposable), ActivityInfoSource {

    /**
     * One LiveData is shared by all requests, so observers see only the latest response.
     */
    private val activityLiveData = MutableLiveData<ActivityResponse>()

    override fun observeActivity(request: ActvityRequest): LiveData<ActivityResponse> {
        // Errors are only printed, so on failure the observer receives nothing.
        val d = activityInfoUseCase.execute(request).subscribe(Consumer<ActivityResponse> { activityLiveData.value = it }, PrintErrorConsumer)
        // The subscription is handed to BaseViewModel through addDisposables.
        addDisposables(d)
        return activityLiveData
    }

    object PrintErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            e?.printStackTrace()
        }
    }
}
