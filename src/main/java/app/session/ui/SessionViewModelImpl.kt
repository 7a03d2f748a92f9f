package app.session.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.mission.session.SessionResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import javax.inject.Inject

class SessionViewModelImpl @Inject constructor(
    private val sessionInfoUseCase: SessionInfoUseCase,
    private val downloadDataUseCase: DownloadDataUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), SessionViewModel {

    /**
     * Each call answers on a LiveData of its own, so its observer never gets an earlier call's
     * result.
     */
    override fun downloadFile(url: String): LiveData<File> {
        val downloadLiveData: MutableLiveData<File> = MutableLiveData()
        // Errors go to DownloadErrorLogger, and a failed download posts null.
        val disposable: Disposable = downloadDataUseCase.execute(url)
            .subscribe({
                downloadLiveData.value = it
            }, { downloadLiveData.value = null; DownloadErrorLogger.accept(it) })
        // Registered with the base view model's CompositeDisposable.
        addDisposables(disposable)
        return downloadLiveData
    }

    override fun loadSession(request: SessionRequest): LiveData<SessionResponse> {
        val sessionLiveData: MutableLiveData<SessionResponse> = MutableLiveData()
        // As with downloads, a failed load prints the error and posts null.
        val disposable: Disposable =
            sessionInfoUseCase.execute(request).subscribe({
                sessionLiveData.value = it
            }, { sessionLiveData.value = null; SessionErrorLogger.accept(it) })
        addDisposables(disposable)
        return sessionLiveData
    }

    /**
     * Only prints the stack trace; a null throwable is ignored.
     */
    private object SessionErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    private object DownloadErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
