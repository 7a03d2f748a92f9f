package app.di

import androidx.lifecycle.ViewModelProvider
import app.core.base.ViewModelFactory
import app.core.base.ViewModelMarker
import app.version.VersionViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class RepositoryModule {

    @Binds
    @IntoMap
    @ViewModelKey(VersionViewModel::class)
    abstract fun bindVersionViewModel(viewModel: VersionViewModel): ViewModelMarker

    /**
     * Requests for ViewModelProvider.Factory are routed to ViewModelFactory without a provider
     * method body.
     */
    @Binds
    abstract fun bindViewModelFactory(viewModelProviderFactory: ViewModelFactory): ViewModelProvider.Factory

}
