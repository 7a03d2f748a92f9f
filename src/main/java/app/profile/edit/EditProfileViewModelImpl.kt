/*
 * Runs EditProfileUseCase on each updateProfile call and posts each response, or null on failure,
 * to one LiveData kept for the ViewModel's lifetime. Each subscription is added through
 * addDisposables to the CompositeDisposable handed to BaseViewModel.
 */
package app.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import com.bravovan.android.profile.editprofile.EditProfileRequest
import com.bravovan.android.profile.editprofile.EditProfileResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class EditProfileViewModelImpl @Inject constructor(
    private val editProfileInfoUseCase: EditProfileUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), EditProfileContract {

    /**
     * All calls share this LiveData, so it holds the latest response of any update, and an
     * observer added later first receives that stored value.
     */
    private val editProfileLiveData: MutableLiveData<EditProfileResponse> = MutableLiveData()


    /**
     * Returns at once; the response is set on the returned LiveData later, when the subscriber
     * runs.
     */
    override fun updateProfile(request: EditProfileRequest): LiveData<EditProfileResponse> {
        addDisposables(editProfileInfoUseCase.execute(request)
            .subscribe(Consumer<EditProfileResponse> { t ->
                editProfileLiveData.value = t
            }, Consumer<Throwable> { editProfileLiveData.value = null; EditProfileErrorLogger.accept(it) }))

        return editProfileLiveData
    }

    /**
     * Prints a failure. updateProfile also sets editProfileLiveData to null, so the fragment's
     * observer ends the wait and reports the failure.
     */
    object EditProfileErrorLogger : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
