package app.community.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.community.model.DetailResponse
import app.core.base.BaseViewModel
import app.community.list.ListInfoUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class DetailViewModelImpl @Inject constructor
    (
    private val detailUseCase: DetailInfoUseCase,
    listInfoUseCase: ListInfoUseCase,
    compositeDisposable: CompositeDisposable
) :
    BaseViewModel(compositeDisposable), DetailViewModel {

    // Each observeDetail call answers on an instance of its own, filled by its fetch.
    override fun observeDetail(request: Request): LiveData<DetailResponse> {
        val detailLiveData: MutableLiveData<DetailResponse> = MutableLiveData()
        // Assigning value must happen on the main thread, so the use case's observe scheduler has
        // to be the main one.
        val disposable =
            detailUseCase.execute(request).subscribe({ detailResponse ->
                detailLiveData.value = detailResponse
            }, Consumer<Throwable> { detailLiveData.value = null; DetailErrorConsumer.accept(it) })
        addDisposables(disposable)
        return detailLiveData
    }

    // Prints a failure; observeDetail also sets the LiveData to null, so the spinner goes.
    object DetailErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
