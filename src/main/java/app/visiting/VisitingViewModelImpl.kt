package app.visiting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.mission.visiting.VisitingResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import javax.inject.Inject

/**
 * Visiting related view model implementation class
 */
class VisitingViewModelImpl @Inject
internal constructor(private val visitingInfoUseCase: VisitingInfoUseCase, private val downloadDataUseCase: DownloadDataUseCase, compositeDisposable: CompositeDisposable) : BaseViewModel(compositeDisposable), VisitingViewModel {

    // Each holder is created once, and every call returns that instance, so all observers see the
    // latest result.
    private val fileLiveData : MutableLiveData<File> = MutableLiveData()
    private val visitingLiveData : MutableLiveData<VisitingResponse> = MutableLiveData()

    override fun loadVisiting(request: VisitingRequest): LiveData<VisitingResponse> {
        // The subscription goes to addDisposables for the base class. An error is only logged and
        // leaves the LiveData unchanged. setValue needs the main thread.
        val disposable = visitingInfoUseCase.execute(request)
                .subscribe(Consumer<VisitingResponse> { visitingLiveData.setValue(it) }, VisitingErrorLogger)
        addDisposables(disposable)
        return visitingLiveData
    }

    override fun downloadFile(url: String): LiveData<File> {
        val disposable = downloadDataUseCase.execute(url)
                .subscribe(Consumer<File> { fileLiveData.setValue(it) }, VisitingDownloadErrorLogger)
        addDisposables(disposable)
        return fileLiveData
    }

    // Prints the stack trace only; a null throwable is ignored.
    internal object VisitingErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            throwable?.printStackTrace()
        }
    }

    internal object VisitingDownloadErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            throwable?.printStackTrace()
        }
    }
}
