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
     * Each call answers on a holder of its own, so its observer never gets an earlier call's
     * result.
     */
    override fun observeWriting(request: WritingRequest): LiveData<WritingResponse> {
        val writingData = MutableLiveData<WritingResponse>()

        // The value is assigned directly, so delivery must be on the main thread. A failure is
        // printed and sets writingData to null.
        addDisposables(writingInfoUseCase
            .execute(request)
            .subscribe({ writingData.value = it }, { writingData.value = null; InfoErrorLogger.accept(it) }))

        return writingData

    }

    override fun downloadFile(url: String): LiveData<File> {
        val fileData = MutableLiveData<File>()

        addDisposables(downloadDataUseCase
            .execute(url)
            .subscribe({ fileData.value = it }, { fileData.value = null; DownloadErrorLogger.accept(it) }))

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
