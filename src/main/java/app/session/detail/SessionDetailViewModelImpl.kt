package app.session.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.mission.session.detail.SessionDetailResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import javax.inject.Inject

/**
 * Session detail information related view model implementation class
 */
class SessionDetailViewModelImpl @Inject
internal constructor(private val sessionDetailInfoUseCase: SessionDetailUseCase, private val downloadDataUseCase: DownloadDataUseCase, compositeDisposable: CompositeDisposable) : BaseViewModel(compositeDisposable), SessionDetailViewModel {

    // Each call answers on a holder of its own, so an observer never gets an earlier call's
    // result.
    override fun loadSessionDetail(detailRequest: SessionDetailRequest): LiveData<SessionDetailResponse> {
        val sessionDetailLiveData: MutableLiveData<SessionDetailResponse> = MutableLiveData()
        // The subscription goes to addDisposables so the base class can dispose it. An error is
        // logged and answers null. setValue must run on the main thread, so results have to
        // arrive there.
        val disposable = sessionDetailInfoUseCase.execute(detailRequest)
                .subscribe(Consumer<SessionDetailResponse> { sessionDetailLiveData.setValue(it) },
                        Consumer<Throwable> { sessionDetailLiveData.setValue(null); SessionErrorLogger.accept(it) })
        addDisposables(disposable)
        return sessionDetailLiveData
    }

    override fun downloadFile(url: String): LiveData<File> {
        val fileLiveData: MutableLiveData<File> = MutableLiveData()
        val disposable = downloadDataUseCase.execute(url)
                .subscribe(Consumer<File> { fileLiveData.setValue(it) },
                        Consumer<Throwable> { fileLiveData.setValue(null); DownloadErrorLogger.accept(it) })
        addDisposables(disposable)
        return fileLiveData
    }

    // Prints the stack trace and swallows the error; a null throwable does nothing.
    internal object SessionErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            throwable?.printStackTrace()
        }
    }

    internal object DownloadErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            throwable?.printStackTrace()
        }
    }

}
