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
     * There is one holder per stream, so every observeDetail or downloadFile call returns the same
     * LiveData and a later result overwrites an earlier one.
     */
    private val detailData = MutableLiveData<VisitingDetailResponse>()
    private val fileData = MutableLiveData<File>()
    override fun observeDetail(detailRequest: VisitingDetailRequest): LiveData<VisitingDetailResponse> {

        // The value is set directly, so results must be delivered on the main thread. Errors are
        // only printed and leave detailData unchanged.
        addDisposables(visitingDetailInfoUseCase
            .execute(detailRequest)
            .subscribe({ detailData.value = it }, DetailErrorLogger))

        return detailData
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

    private object DetailErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            e?.printStackTrace()

        }
    }


}
