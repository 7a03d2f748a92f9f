package app.consultation.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.mission.consultation.detail.ConsultationDetailResponse
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject

class ConsultationDetailViewModelImpl @Inject constructor(
    private val consultationDetailInfoUseCase: ConsultationDetailInfoUseCase,
    private val downloadDataUseCase: DownloadDataUseCase,
    compositeDisposable: CompositeDisposable
    ) : BaseViewModel(compositeDisposable), ConsultationDetailViewModel {

    /**
     * One LiveData per result type is shared across calls, so repeated calls return the same
     * instance holding its last value.
     */
    private val detailLiveData =  MutableLiveData<ConsultationDetailResponse>()
    private val fileLiveData = MutableLiveData<File>()

    override fun downloadFile(url: String): LiveData<File> {
        val disposable = downloadDataUseCase.execute(url).subscribe({
            fileLiveData.value = it
        }, {
            // Failures are only printed and no value is posted, so observers get nothing on error.
            it?.printStackTrace()
        })

        // Tracked through addDisposables so the subscription is disposed together with the view
        // model's others.
        addDisposables(disposable)
        return fileLiveData
    }

    override fun getConsultationDetail(detailRequest: ConsultationDetailRequest): LiveData<ConsultationDetailResponse> {
        val disposable = consultationDetailInfoUseCase.execute(detailRequest).subscribe({
            detailLiveData.value = it
        }, {
            it?.printStackTrace()
        })

        addDisposables(disposable)
        return detailLiveData
    }
}
