/*
 * Application that builds the Dagger component in onCreate and injects itself. It then hands
 * dagger.android the activity and service injectors it received, so both exist before any activity
 * or service asks for them.
 */
package com.bravovan.android.core.app

import android.app.Activity
import android.app.Service
import app.di.DaggerAppComponent
import com.elterix.mobile.sdk.TelrApplication
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import javax.inject.Inject

class MvvmApplication : TelrApplication(), HasActivityInjector, HasServiceInjector {

    /**
     * Filled through its setter by the component's inject call; reading it before onCreate throws
     * for an uninitialized lateinit.
     */
    @set:Inject
    lateinit var activityDispatchingAndroidInjector: DispatchingAndroidInjector<Activity>
    @set:Inject
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    public var languageCode = ""

    override fun serviceInjector(): AndroidInjector<Service> {
        return dispatchingServiceInjector
    }

    override fun activityInjector(): AndroidInjector<Activity> {
        return activityDispatchingAndroidInjector
    }

    override fun onCreate() {
        super.onCreate()
        DaggerAppComponent.builder().application(this).build().inject(this)
    }

}
