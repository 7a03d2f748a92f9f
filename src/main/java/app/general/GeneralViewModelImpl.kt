/*
 * Backs GeneralViewModel by running GeneralInfoUseCase or DownloadDataUseCase and copying each
 * result into a new MutableLiveData. Subscriptions go to addDisposables, which works on the
 * CompositeDisposable given to BaseViewModel. A failure leaves a null value, which GeneralFragment
 * checks before showing data.
 */
package app.general

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.mission.general.GeneralRequest
import com.bravovan.android.mission.general.GeneralResponse
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject

class GeneralViewModelImpl @Inject constructor(
    private val generalInfoUseCase: GeneralInfoUseCase,
    private val downloadDataUseCase: DownloadDataUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), GeneralViewModel {

    /**
     * Each call answers on a LiveData of its own, so its observer never gets an earlier call's
     * value.
     */
    override fun downloadFile(url: String): LiveData<File> {
        val fileLiveData = MutableLiveData<File>()
        val disposable = downloadDataUseCase.execute(url).subscribe({
            fileLiveData.value = it
        }, {
            // Failures are printed and answer null, so observers are told of errors.
            fileLiveData.value = null
            it?.printStackTrace()
        })
        addDisposables(disposable)
        return fileLiveData
    }

    /**
     * Follows downloadFile: one LiveData per call, holding the response or null when the request
     * fails, so each fragment view observes only its own request.
     */
    override fun getGeneralInfo(request: GeneralRequest): LiveData<GeneralResponse> {
        val generalLiveData = MutableLiveData<GeneralResponse>()
        val disposable = generalInfoUseCase.execute(request).subscribe({
            generalLiveData.value = it
        }, {
            generalLiveData.value = null
            it?.printStackTrace()
        })

        addDisposables(disposable)
        return generalLiveData
    }
}
