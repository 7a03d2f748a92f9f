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

class ProfileViewModelImpl @Inject constructor(
    private val profileInfoUseCase: ProfileUseCase,
    private val profileImageUploadUseCase: ProfileImageUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), ProfileViewModel {

    /**
     * Every fetchProfile or uploadImage call answers on a LiveData of its own, so an observer
     * never sees an earlier call's response.
     */
    override fun fetchProfile(request: ProfileRequest): LiveData<ProfileResponse> {
        val profileLiveData: MutableLiveData<ProfileResponse> = MutableLiveData()
        // The value setter runs for each response; a failure goes to ProfileInfoErrorLogger
        // and sets profileLiveData to null.
        addDisposables(profileInfoUseCase.execute(request)
            .subscribe(Consumer<ProfileResponse> { t ->
                profileLiveData.value = t
            }, Consumer<Throwable> { profileLiveData.value = null; ProfileInfoErrorLogger.accept(it) }))

        return profileLiveData
    }

    /**
     * Print a failure; the callers set their LiveData to null beside them, so observers hear of
     * it.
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
        val profileImageLiveData: MutableLiveData<ProfileImageResponse> = MutableLiveData()
        // Same shape as fetchProfile: responses go to profileImageLiveData, failures to
        // ProfileImageErrorLogger and a null value.
        addDisposables(profileImageUploadUseCase.execute(request)
            .subscribe(Consumer<ProfileImageResponse>
            { t ->
                profileImageLiveData.value = t
            }, Consumer<Throwable> { profileImageLiveData.value = null; ProfileImageErrorLogger.accept(it) })
        )
        return profileImageLiveData
    }


}
