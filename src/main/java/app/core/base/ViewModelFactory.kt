/*
 * Creates view models from an injected map of class to Provider. An exact key match wins.
 * Otherwise the first key that is a subclass of the requested class is used, so when several keys
 * qualify, the map's iteration order decides. An unmatched class throws IllegalArgumentException,
 * and a provider's failure is wrapped in RuntimeException.
 */
package app.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject
constructor(private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModelMarker>>) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModelMarker>? = viewModels[modelClass]

        if (creator == null) {
            for ((key, value) in viewModels) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
