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

    // Each call answers on a holder of its own, so its observer never gets an earlier call's
    // result.
    override fun loadVisiting(request: VisitingRequest): LiveData<VisitingResponse> {
        val visitingLiveData : MutableLiveData<VisitingResponse> = MutableLiveData()
        // The subscription goes to addDisposables for the base class. An error is logged and sets
        // the LiveData to null. setValue needs the main thread.
        val disposable = visitingInfoUseCase.execute(request)
                .subscribe(Consumer<VisitingResponse> { visitingLiveData.setValue(it) },
                        Consumer<Throwable> { visitingLiveData.setValue(null); VisitingErrorLogger.accept(it) })
        addDisposables(disposable)
        return visitingLiveData
    }

    override fun downloadFile(url: String): LiveData<File> {
        val fileLiveData : MutableLiveData<File> = MutableLiveData()
        val disposable = downloadDataUseCase.execute(url)
                .subscribe(Consumer<File> { fileLiveData.setValue(it) },
                        Consumer<Throwable> { fileLiveData.setValue(null); VisitingDownloadErrorLogger.accept(it) })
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
