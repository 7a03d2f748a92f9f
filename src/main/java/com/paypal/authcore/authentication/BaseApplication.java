package com.paypal.authcore.authentication;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * The type Base application.
 */
public class BaseApplication extends Application {

    /**
     * Holds the Application itself, set in onCreate; null until this class has been created as the
     * app's Application.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * This method will provide the app context
     *
     * @return context of the application
     */
    public static Context getAppContext() {
        // Returns null if called before onCreate has run.
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

}
