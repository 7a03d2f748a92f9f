package app.galnolix.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.community.model.DetailResponse
import app.core.base.BaseViewModel
import app.galnolix.list.ListInfoUseCase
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

    // One instance, returned by every observeDetail call and filled by each of their fetches.
    private val detailLiveData: MutableLiveData<DetailResponse> = MutableLiveData()

    override fun observeDetail(request: Request): LiveData<DetailResponse> {
        // Assigning value must happen on the main thread, so the use case's observe scheduler has
        // to be the main one.
        val disposable =
            detailUseCase.execute(request).subscribe({ detailResponse ->
                detailLiveData.value = detailResponse
            }, DetailErrorConsumer)
        addDisposables(disposable)
        return detailLiveData
    }

    // Errors are only printed. The LiveData gets no value, so the screen keeps its spinner.
    object DetailErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
