package app.eservice.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.eservice.detail.EserviceDetailResponse
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject

class EserviceDetailViewModel @Inject constructor(
    private val eserviceDetailInfoUseCase: EserviceDetailInfoUseCase,
    private val downloadDataUseCase: DownloadDataUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), EserviceDetailContract {

    private val downloadLiveData: MutableLiveData<File> = MutableLiveData()
    private val detailLiveData: MutableLiveData<EserviceDetailResponse> = MutableLiveData()

    /**
     * Every call adds a new subscription but returns the same detailLiveData, so the last request
     * to finish sets the value.
     */
    override fun fetchEserviceDetail(request: EserviceDetailRequest): LiveData<EserviceDetailResponse> {
        addDisposables(
            eserviceDetailInfoUseCase
                .execute(request)
                .subscribe(
                    {
                        // LiveData.setValue throws off the main thread, so this callback must be
                        // delivered there.
                        detailLiveData.value = it
                    },
                    {
                        // Errors are only printed; the LiveData keeps its previous value and
                        // observers get no signal.
                        it?.printStackTrace()
                    }
                )
        )

        return detailLiveData
    }

    /**
     * Like fetchEserviceDetail, every call shares downloadLiveData; the last completed download
     * wins.
     */
    override fun downloadFile(url: String): LiveData<File> {
        addDisposables(
            downloadDataUseCase.execute(url)
                .subscribe(
                    {
                        downloadLiveData.value = it
                    },
                    {
                        it?.printStackTrace()
                    }
                )
        )
        return downloadLiveData
    }

}
