/*
 * Runs the detail and download use cases and turns each outcome into a fresh MutableLiveData for
 * the caller to observe. A success sets the emitted value. An error sets null and prints the stack
 * trace through the matching logger object. Each subscription is handed to addDisposables, which
 * goes with the CompositeDisposable passed to BaseViewModel.
 */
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
     * Each call answers on a LiveData of its own, so an observer never gets an earlier call's
     * result. A failed request answers null.
     */
    override fun loadFile(url: String): LiveData<File> {
        val fileLiveData: MutableLiveData<File> = MutableLiveData()
        val disposable = downloadDataUseCase.execute(url)
                .subscribe({
                    // Setting value directly is allowed by LiveData only on the main thread, so
                    // the download result must be delivered there.
                    fileLiveData.value = it
                }, Consumer<Throwable> { fileLiveData.value = null; FileErrorLogger.accept(it) })
        addDisposables(disposable)
        return fileLiveData
    }

    override fun loadDetail(detailRequest: ConsultationDetailRequest): LiveData<GeneralDetailResponse>  {
        val detailLiveData: MutableLiveData<GeneralDetailResponse> = MutableLiveData()
        val disposable = generalDetailInfoUseCase.execute(detailRequest)
                .subscribe(
                        {
                            // Set directly on the main thread, which is the scheduler
                            // GeneralDetailUseCase receives as mainThread for observing.
                            detailLiveData.value = it
                        }, Consumer<Throwable> { detailLiveData.value = null; DetailErrorLogger.accept(it) }
                )
        addDisposables(disposable)
        return detailLiveData
    }
    /**
     * Print a failure; the LiveData of the failed call is set to null beside them.
     */
    object DetailErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
    /**
     * Prints the same way as DetailErrorLogger, but is used only for download failures.
     */
    object FileErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
