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
     * Each LiveData is shared by all calls of its method, so observers see whichever result was
     * set last.
     */
    private val detailLiveData: MutableLiveData<WritingDetailResponse> = MutableLiveData()
    private val downloadLiveData: MutableLiveData<File> = MutableLiveData()

    override fun downloadFile(url: String): LiveData<File> {
        // LiveData.setValue must run on the main thread, so the use case's observe scheduler must
        // be that thread. On error the stack trace is only printed, and downloadLiveData keeps its
        // previous value.
        val disposableRequest = downloadDataUseCase.execute(url).subscribe(
            { loadedFile ->
                downloadLiveData.value = loadedFile
            }, DownloadErrorLogger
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
        // The LiveData is returned at once. It gets a value only if the request succeeds.
        val disposableRequest = writingDetailInfoUseCase.execute(detailRequest).subscribe(
            { loadedWriting ->
                detailLiveData.value = loadedWriting
            }, DetailErrorLogger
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
