package app.general

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.mission.general.GeneralRequest
import com.bravovan.android.mission.general.GeneralResponse
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject

class GeneralViewModelImpl @Inject constructor(
    private val generalInfoUseCase: GeneralInfoUseCase,
    private val downloadDataUseCase: DownloadDataUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), GeneralViewModel {

    /**
     * Both LiveData objects are shared across calls, so a second call returns the same instance
     * with its last value.
     */
    private val generalLiveData = MutableLiveData<GeneralResponse>()
    private val fileLiveData = MutableLiveData<File>()

    override fun downloadFile(url: String): LiveData<File> {
        val disposable = downloadDataUseCase.execute(url).subscribe({
            fileLiveData.value = it
        }, {
            // Failures are only printed; no value is posted, so observers are not told of errors.
            it?.printStackTrace()
        })
        // Tracked by the base class so the subscription is disposed with this view model.
        addDisposables(disposable)
        return fileLiveData
    }

    override fun getGeneralInfo(request: GeneralRequest): LiveData<GeneralResponse> {
        val disposable = generalInfoUseCase.execute(request).subscribe({
            generalLiveData.value = it
        }, {
            it?.printStackTrace()
        })

        addDisposables(disposable)
        return generalLiveData
    }
}
