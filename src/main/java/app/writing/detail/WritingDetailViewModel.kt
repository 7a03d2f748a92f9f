package app.writing.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.mission.writings.detail.WritingDetailResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import javax.inject.Inject

class WritingDetailViewModel @Inject constructor(
    val writingDetailInfoUseCase: WritingDetailInfoUseCase,
    val downloadDataUseCase: DownloadDataUseCase,
    compositeDisposable: CompositeDisposable
) :
    BaseViewModel(compositeDisposable),
    WritingDetailContract {

    /**
     * Each call answers on a LiveData of its own, so an observer never gets an earlier call's
     * result.
     */
    override fun downloadFile(url: String): LiveData<File> {
        val downloadLiveData: MutableLiveData<File> = MutableLiveData()
        // LiveData.setValue must run on the main thread, so the use case's observe scheduler must
        // be that thread. On error the stack trace is printed and the answer is null.
        val disposableRequest = downloadDataUseCase.execute(url).subscribe(
            { loadedFile ->
                downloadLiveData.value = loadedFile
            }, Consumer<Throwable> { downloadLiveData.value = null; DownloadErrorLogger.accept(it) }
        )
        addDisposables(disposableRequest)
        // defer the fetching :)
        return downloadLiveData
    }

    /**
     * The view-model should provide execute function that
     * call usecase with the passed request
     */
    override fun fetchDetail(detailRequest: WritingDetailRequest): LiveData<WritingDetailResponse> {
        val detailLiveData: MutableLiveData<WritingDetailResponse> = MutableLiveData()
        // The LiveData is returned at once. It gets the response, or null if the request fails.
        val disposableRequest = writingDetailInfoUseCase.execute(detailRequest).subscribe(
            { loadedWriting ->
                detailLiveData.value = loadedWriting
            }, Consumer<Throwable> { detailLiveData.value = null; DetailErrorLogger.accept(it) }
        )
        addDisposables(disposableRequest)
        // defer the fetching :)
        return detailLiveData
    }

    private object DownloadErrorLogger: Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    private object DetailErrorLogger: Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }
}
