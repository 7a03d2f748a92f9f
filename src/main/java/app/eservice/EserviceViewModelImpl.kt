/*
 * Exposes e-service lookups and file downloads to the UI as LiveData. Each call subscribes to a
 * use case, writes what it emits into a MutableLiveData held by this class, and passes the
 * subscription to addDisposables of the base class. Every call returns the same LiveData instance,
 * so repeated calls feed one stream that observers keep watching.
 */
package app.eservice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.eservice.EserviceResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import javax.inject.Inject

class EserviceViewModelImpl @Inject constructor(
    private val eserviceInfoUseCase: EserviceUseCase,
    private val downloadDataUseCase: DownloadDataUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), EserviceViewModel {

    private val fileLiveData = MutableLiveData<File>()
    private val responseLiveData = MutableLiveData<EserviceResponse>()

    override fun observeEservices(request: EserviceRequest): LiveData<EserviceResponse> {
        val disposable = eserviceInfoUseCase.execute(request)
            .subscribe({
                responseLiveData.value = it
            }, {
                // A failure posts null, so observers must read null as an error and not as an
                // empty result.
                responseLiveData.value = null
                it?.printStackTrace()
            })
        addDisposables(disposable)
        return responseLiveData
    }

    override fun downloadFile(url: String): LiveData<File> {
        // Download errors are only printed, so fileLiveData keeps its previous value and observers
        // get no signal.
        val disposable = downloadDataUseCase.execute(url).subscribe({
            fileLiveData.value = it
        }, ErrorConsumer)
        addDisposables(disposable)
        return fileLiveData
    }

    /**
     * This is a shared error handler that prints the stack trace and ignores a null throwable.
     */
    object ErrorConsumer : Consumer<Throwable?> {
        override fun accept(e: Throwable?) {
            e?.printStackTrace()
        }
    }
}
