/*
 * Provides app-wide objects built from the Application: a singleton preferences object and a
 * singleton Retrofit-generated ApiService using a default OkHttpClient, Gson parsing and RxJava2
 * call adapters.
 */
package app.di

import android.app.Application
import app.core.base.AppPreferences
import app.core.network.ApiService
import com.bravovan.android.R
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit's baseUrl throws unless api_base_url ends in a slash; paths such as check_otp are then
 * appended after it.
 */
@Module
class ClientModule {

    /**
     * Singleton, so every injection shares one AppPreferences built with the Application.
     */
    @Singleton
    @Provides
    fun provideClient(context: Application): AppPreferences =
        AppPreferences(context)

    /**
     * The backend's address is the string resource api_base_url.
     */
    @Singleton
    @Provides
    fun provideApiService(context: Application): ApiService =
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)

    /**
     * A new one for each view model, which disposes it when cleared.
     */
    @Provides
    fun provideCompositeDisposable() = CompositeDisposable()
}
