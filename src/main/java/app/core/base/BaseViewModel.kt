/*
 * Base for view models that collect Rx subscriptions in one CompositeDisposable and dispose of
 * them all when the model is cleared, which ends the work tied to the screen.
 */
package app.core.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel(private val compositeDisposable: CompositeDisposable) : ViewModel(), ViewModelMarker {

    fun addDisposables(vararg disposable: Disposable) {
        compositeDisposable.addAll(*disposable)
    }

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }
}
