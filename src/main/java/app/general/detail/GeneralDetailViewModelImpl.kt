package app.general.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.mission.general.detail.ConsultationDetailRequest
import com.bravovan.android.mission.general.detail.GeneralDetailResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import javax.inject.Inject

class GeneralDetailViewModelImpl @Inject constructor(
        val generalDetailInfoUseCase: GeneralDetailUseCase,
        val downloadDataUseCase: DownloadDataUseCase,
        compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), GeneralDetailViewModel {

    /**
     * Each call returns the same LiveData instance, so a later result replaces the earlier value.
     */
    private val detailLiveData: MutableLiveData<GeneralDetailResponse> = MutableLiveData()
    private val fileLiveData: MutableLiveData<File> = MutableLiveData()

    override fun loadFile(url: String): LiveData<File> {
        val disposable = downloadDataUseCase.execute(url)
                .subscribe({
                    // LiveData.setValue works only on the main thread, so the use case must
                    // deliver results there.
                    fileLiveData.value = it
                }, FileErrorLogger)
        // The subscription is kept in the composite disposable handed to BaseViewModel.
        addDisposables(disposable)
        return fileLiveData
    }

    override fun loadDetail(detailRequest: ConsultationDetailRequest): LiveData<GeneralDetailResponse>  {
        val disposable = generalDetailInfoUseCase.execute(detailRequest)
                .subscribe(
                        {
                            detailLiveData.value = it
                        }, DetailErrorLogger
                )
        addDisposables(disposable)
        return detailLiveData
    }
    /**
     * Errors are only printed, and the LiveData gets no value, so observers hear nothing when a
     * request fails.
     */
    object DetailErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
    object FileErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
