/*
 * Defines the app's singleton Dagger graph from the listed modules. The generated component is
 * created through the builder with the Application, and inject then fills the application's
 * fields; singleton providers share one instance per built component.
 */
package app.di

import android.app.Application
import app.common.rx.SchedulerModule
import com.bravovan.android.core.app.MvvmApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        ActivityBindingModule::class,
        BaseModule::class,
        ClientModule::class,
        SchedulerModule::class,
        ContextModule::class,
        RepositoryModule::class,
        FeatureModule::class
    ]
)
interface AppComponent : AndroidInjector<DaggerApplication> {

    fun inject(application: MvvmApplication)

    @Component.Builder
    interface AppComponentBuilder {

        fun build(): AppComponent

        // Must be called before build; Dagger's generated build throws IllegalStateException if no
        // Application was given.
        @BindsInstance
        fun application(application: Application): AppComponentBuilder

    }

}
