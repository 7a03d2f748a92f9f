package app.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.community.model.CommunityResponse
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CommunityViewModelImpl @Inject constructor(
    private val useCase: CommunityInfoUseCase,
    compositeDisposable: CompositeDisposable
) :
    BaseViewModel(compositeDisposable), CommunityViewModel {

    /**
     * Each call answers on a LiveData of its own, so an observer hears only its own result.
     */
    override fun observeItems(lang: String): LiveData<CommunityResponse> {
        val liveData = MutableLiveData<CommunityResponse>()

        addDisposables(
            useCase.execute(lang).subscribe(
                { liveData.value = it },
                {
                    // Errors are printed and answer null, so the fragment leaves its loading
                    // state.
                    liveData.value = null
                    it?.printStackTrace()
                }
            )
        )
        return liveData

    }
}
