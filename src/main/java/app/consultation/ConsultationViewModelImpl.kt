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
   * One LiveData per kind is reused, so repeated calls emit into the same instance.
   */
  private val consultationLiveData = MutableLiveData<ConsultationResponse>()
  private val fileLiveData = MutableLiveData<File>()
  override fun downloadFile(url: String): LiveData<File> {
    val disposable = downloadDataUseCase.execute(url).subscribe(
        Consumer { fileLiveData.value = it }, DownloadErrorConsumer
    )
    // Tracked so the subscription is released together with the view model.
    addDisposables(disposable)
    return fileLiveData
  }

  override fun loadConsultation(request: ConsultationRequest): LiveData<ConsultationResponse> {
    val disposable = consultationInfoUseCase.execute(request).subscribe(
        Consumer<ConsultationResponse> { consultationLiveData.value = it }, ConsultationErrorConsumer
    )
    addDisposables(disposable)
    return consultationLiveData
  }

  /**
   * Errors are only printed; no value is emitted, so observers receive nothing.
   */
  private object DownloadErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {

      t?.printStackTrace()
    }
  }

  /**
   * Same as downloads: a failed load emits nothing to consultationLiveData.
   */
  private object ConsultationErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {

      t?.printStackTrace()
    }
  }
}
