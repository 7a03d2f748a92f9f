package app.consultation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.mission.consultation.ConsultationResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import javax.inject.Inject

class ConsultationViewModelImpl @Inject constructor(
  private val consultationInfoUseCase: ConsultationInfoUseCase,
  private val downloadDataUseCase: DownloadDataUseCase,
  compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), ConsultationViewModel {
  /**
   * Each call answers on a LiveData of its own, so its observer never gets an earlier call's
   * result.
   */
  override fun downloadFile(url: String): LiveData<File> {
    val fileLiveData = MutableLiveData<File>()
    val disposable = downloadDataUseCase.execute(url).subscribe(
        Consumer { fileLiveData.value = it }, Consumer { fileLiveData.value = null; DownloadErrorConsumer.accept(it) }
    )
    // Tracked so the subscription is released together with the view model.
    addDisposables(disposable)
    return fileLiveData
  }

  override fun loadConsultation(request: ConsultationRequest): LiveData<ConsultationResponse> {
    val consultationLiveData = MutableLiveData<ConsultationResponse>()
    val disposable = consultationInfoUseCase.execute(request).subscribe(
        Consumer<ConsultationResponse> { consultationLiveData.value = it },
        Consumer { consultationLiveData.value = null; ConsultationErrorConsumer.accept(it) }
    )
    addDisposables(disposable)
    return consultationLiveData
  }

  /**
   * Prints a failure; the call's LiveData is set to null beside it, so observers hear of it.
   */
  private object DownloadErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {

      t?.printStackTrace()
    }
  }

  /**
   * Same as downloads: a failed load sets consultationLiveData to null.
   */
  private object ConsultationErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {

      t?.printStackTrace()
    }
  }
}
