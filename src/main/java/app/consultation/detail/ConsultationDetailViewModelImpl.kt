/*
 * Backs the consultation detail contract by running ConsultationDetailInfoUseCase or
 * DownloadDataUseCase and copying each result into a new MutableLiveData. Each subscription is
 * handed to addDisposables, which works on the CompositeDisposable given to BaseViewModel. A
 * failure is printed and turned into a null value, so observers must handle null as well as data.
 */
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
     * Each call answers on a LiveData of its own, so an observer never gets an earlier call's
     * result.
     */
    override fun downloadFile(url: String): LiveData<File> {
        val fileLiveData = MutableLiveData<File>()
        val disposable = downloadDataUseCase.execute(url).subscribe({
            fileLiveData.value = it
        }, {
            // Failures are printed and answer null, so observers hear of an error.
            fileLiveData.value = null
            it?.printStackTrace()
        })

        addDisposables(disposable)
        return fileLiveData
    }

    /**
     * Works as downloadFile does: a new LiveData per call, set with the response when it arrives
     * or with null when the request fails, so callers cannot tell an empty answer from an error
     * except by null.
     */
    override fun getConsultationDetail(detailRequest: ConsultationDetailRequest): LiveData<ConsultationDetailResponse> {
        val detailLiveData =  MutableLiveData<ConsultationDetailResponse>()
        val disposable = consultationDetailInfoUseCase.execute(detailRequest).subscribe({
            detailLiveData.value = it
        }, {
            detailLiveData.value = null
            it?.printStackTrace()
        })

        addDisposables(disposable)
        return detailLiveData
    }
}
