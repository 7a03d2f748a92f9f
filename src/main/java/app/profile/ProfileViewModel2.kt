package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import com.bravovan.android.profile.ProfileImageRequest
import com.bravovan.android.profile.ProfileImageResponse
import com.bravovan.android.profile.ProfileRequest
import com.bravovan.android.profile.ProfileResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ProfileViewModel2 @Inject constructor(
    private val profileInfoUseCase: ProfileUseCase,
    private val profileImageUploadUseCase: ProfileImageUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), ProfileViewModel {

    /**
     * Every fetchProfile call returns this same instance, so an observer also sees responses from
     * earlier calls.
     */
    private val profileLiveData: MutableLiveData<ProfileResponse> = MutableLiveData()
    private val profileImageLiveData: MutableLiveData<ProfileImageResponse> = MutableLiveData()

    override fun fetchProfile(request: ProfileRequest): LiveData<ProfileResponse> {
        // The value setter runs for each response; a failure goes to ProfileInfoErrorLogger
        // instead and leaves profileLiveData unchanged.
        addDisposables(profileInfoUseCase.execute(request)
            .subscribe(Consumer<ProfileResponse> { t ->
                profileLiveData.value = t
            }, ProfileInfoErrorLogger))

        return profileLiveData
    }

    /**
     * Failures are only printed. No value is posted, so observers get nothing for a failed
     * request.
     */
    object ProfileInfoErrorLogger : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    object ProfileImageErrorLogger : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    override fun uploadImage(request: ProfileImageRequest): LiveData<ProfileImageResponse> {
        // Same shape as fetchProfile: responses go to profileImageLiveData, failures only to
        // ProfileImageErrorLogger.
        addDisposables(profileImageUploadUseCase.execute(request)
            .subscribe(Consumer<ProfileImageResponse>
            { t ->
                profileImageLiveData.value = t
            }, ProfileImageErrorLogger)
        )
        return profileImageLiveData
    }


}
