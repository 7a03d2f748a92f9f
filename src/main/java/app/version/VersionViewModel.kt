/*
 * Keeps the latest version check result in LiveData for the UI. Each fetchVersionLiveData call
 * runs VersionUseCase once and stores its subscription through BaseViewModel's addDisposables. It
 * then posts either the response or, on error, null into one shared LiveData.
 */
package app.version

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.version.VersionResponse
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class VersionViewModel @Inject constructor(
    private val versionInfoUseCase: VersionUseCase,
    downloadDataUseCase: DownloadDataUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable),VersionViewModelContract
{
    // One instance for the view model's life, so every call returns the same LiveData.
    private val versionLiveData: MutableLiveData<VersionResponse> = MutableLiveData()

    override fun fetchVersionLiveData(request: String): LiveData<VersionResponse> {
        addDisposables(
            *arrayOf(
                versionInfoUseCase.execute(
                        request
                    )
                    .subscribe(
                        {
                            versionLiveData.value = it
                        },
                        {
                            // Null signals failure to observers.
                            versionLiveData.value = null
                            it?.printStackTrace()
                        }
                    )
            )
        )
        return versionLiveData
    }
}
