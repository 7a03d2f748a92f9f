package app.writings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.mission.writings.WritingResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import javax.inject.Inject

class WritingViewModel @Inject constructor(private val writingInfoUseCase: WritingInfoUseCase,
                                           private val downloadDataUseCase: DownloadDataUseCase,
                                           compositeDisposable: CompositeDisposable) :
    BaseViewModel(compositeDisposable),
    WritingViewModelContract {


    /**
     * These are shared holders: repeated calls return the same LiveData, so a newer result
     * replaces the older one for all observers.
     */
    private val writingData = MutableLiveData<WritingResponse>()
    private val fileData = MutableLiveData<File>()

    override fun observeWriting(request: WritingRequest): LiveData<WritingResponse> {

        // The value is assigned directly, so delivery must be on the main thread. A failure is
        // only printed and never reaches writingData.
        addDisposables(writingInfoUseCase
            .execute(request)
            .subscribe({ writingData.value = it }, InfoErrorLogger))

        return writingData

    }

    override fun downloadFile(url: String): LiveData<File> {

        addDisposables(downloadDataUseCase
            .execute(url)
            .subscribe({ fileData.value = it }, DownloadErrorLogger))

        return fileData
    }

    private object DownloadErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            e?.printStackTrace()

        }
    }

    private object InfoErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            e?.printStackTrace()

        }
    }

}
