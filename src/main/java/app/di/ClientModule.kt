package app.di

import android.app.Application
import app.core.base.AppPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ClientModule {

    /**
     * One AppPreferences per component, built from the Application rather than from any Activity.
     */
    @Singleton
    @Provides
    fun provideClient(context: Application): AppPreferences =
        AppPreferences(context)
}
