package app.visiting.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.mission.visiting.detail.VisitingDetailResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import javax.inject.Inject

class VisitingDetailViewModel @Inject constructor(private val visitingDetailInfoUseCase: VisitingDetailUseCase,
private val downloadDataUseCase: DownloadDataUseCase,compositeDisposable: CompositeDisposable) :
    BaseViewModel(compositeDisposable), VisitingDetailViewModelContract{

    /**
     * Every observeDetail or downloadFile call answers on a LiveData of its own, so an observer
     * never gets an earlier call's result.
     */
    override fun observeDetail(detailRequest: VisitingDetailRequest): LiveData<VisitingDetailResponse> {
        val detailData = MutableLiveData<VisitingDetailResponse>()

        // The value is set directly, so results must be delivered on the main thread. Errors are
        // printed and set detailData to null.
        addDisposables(visitingDetailInfoUseCase
            .execute(detailRequest)
            .subscribe({ detailData.value = it }, { detailData.value = null; DetailErrorLogger.accept(it) }))

        return detailData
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

    private object DetailErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            e?.printStackTrace()

        }
    }


}
