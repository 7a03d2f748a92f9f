package app.community.list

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

    // Each observeList call answers on an instance of its own.
    override fun observeList(lang: String): LiveData<CommunityResponse> {
        val listLiveData: MutableLiveData<CommunityResponse> = MutableLiveData()
        // Assigning value must happen on the main thread, which depends on the use case's observe
        // scheduler.
        val disposable =
            listUseCase.execute(lang).subscribe({ listResponse ->
                listLiveData.value = listResponse
            }, Consumer<Throwable> { listLiveData.value = null; ListErrorConsumer.accept(it) })
        addDisposables(disposable)
        return listLiveData
    }

    // Prints a failure; observeList also sets the LiveData to null, so the spinner goes.
    object ListErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
