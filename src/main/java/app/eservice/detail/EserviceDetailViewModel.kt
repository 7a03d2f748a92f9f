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

    /**
     * Every call adds a new subscription and answers on a detailLiveData of its own, so its
     * observer never gets an earlier request's value.
     */
    override fun fetchEserviceDetail(request: EserviceDetailRequest): LiveData<EserviceDetailResponse> {
        val detailLiveData: MutableLiveData<EserviceDetailResponse> = MutableLiveData()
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
                        // Errors are printed and answer null, so observers hear of them.
                        detailLiveData.value = null
                        it?.printStackTrace()
                    }
                )
        )

        return detailLiveData
    }

    /**
     * Like fetchEserviceDetail, every call answers on a downloadLiveData of its own.
     */
    override fun downloadFile(url: String): LiveData<File> {
        val downloadLiveData: MutableLiveData<File> = MutableLiveData()
        addDisposables(
            downloadDataUseCase.execute(url)
                .subscribe(
                    {
                        downloadLiveData.value = it
                    },
                    {
                        downloadLiveData.value = null
                        it?.printStackTrace()
                    }
                )
        )
        return downloadLiveData
    }

}
