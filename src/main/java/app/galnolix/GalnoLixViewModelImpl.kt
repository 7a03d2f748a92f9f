package app.galnolix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.community.model.CommunityResponse
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class GalnoLixViewModelImpl @Inject constructor(
    private val useCase: GalnoLixDetailInfoUseCase,
    compositeDisposable: CompositeDisposable
) :
    BaseViewModel(compositeDisposable), GalnoLixViewModel {

    /**
     * All calls share this one LiveData, so a later result replaces earlier ones for every
     * observer.
     */
    private val liveData = MutableLiveData<CommunityResponse>()
    override fun observeItems(lang: String): LiveData<CommunityResponse> {

        addDisposables(
            useCase.execute(lang).subscribe(
                { liveData.value = it },
                {
                    // Errors are only printed. The LiveData keeps its last value, so the fragment
                    // never leaves its loading state.
                    it?.printStackTrace()
                }
            )
        )
        return liveData

    }
}
