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
     * There is one LiveData per kind, reused across calls, so observers see the latest result of
     * any call.
     */
    private val downloadLiveData: MutableLiveData<File> = MutableLiveData()
    private val sessionLiveData: MutableLiveData<SessionResponse> = MutableLiveData()

    override fun downloadFile(url: String): LiveData<File> {
        // Errors go only to DownloadErrorLogger, so a failed download posts no value.
        val disposable: Disposable = downloadDataUseCase.execute(url)
            .subscribe({
                downloadLiveData.value = it
            }, DownloadErrorLogger)
        // Registered with the base view model's CompositeDisposable.
        addDisposables(disposable)
        return downloadLiveData
    }

    override fun loadSession(request: SessionRequest): LiveData<SessionResponse> {
        // As with downloads, a failed load only prints the error and leaves sessionLiveData
        // unchanged.
        val disposable: Disposable =
            sessionInfoUseCase.execute(request).subscribe({
                sessionLiveData.value = it
            }, SessionErrorLogger)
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
