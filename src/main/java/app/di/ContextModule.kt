/*
 * Makes every injected Context the Application instance the component was built with.
 */
package app.di

import android.app.Application
import android.content.Context
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ContextModule {

    @Binds
    @Singleton
    abstract fun bindContext(application: Application): Context

}
