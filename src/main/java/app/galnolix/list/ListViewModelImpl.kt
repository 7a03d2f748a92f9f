package app.galnolix.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.community.model.CommunityResponse
import app.core.base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ListViewModelImpl @Inject constructor
    (
    private val listUseCase: ListInfoUseCase,
    compositeDisposable: CompositeDisposable
) :
    BaseViewModel(compositeDisposable), ListViewModel {

    // One instance, returned by every observeList call.
    private val listLiveData: MutableLiveData<CommunityResponse> = MutableLiveData()

    override fun observeList(lang: String): LiveData<CommunityResponse> {
        // Assigning value must happen on the main thread, which depends on the use case's observe
        // scheduler.
        val disposable =
            listUseCase.execute(lang).subscribe({ listResponse ->
                listLiveData.value = listResponse
            }, ListErrorConsumer)
        addDisposables(disposable)
        return listLiveData
    }

    // Failures are only printed. No value reaches the LiveData, so the spinner stays up.
    object ListErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
