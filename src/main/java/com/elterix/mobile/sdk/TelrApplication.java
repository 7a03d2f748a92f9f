package com.elterix.mobile.sdk;

import com.paypal.authcore.authentication.BaseApplication;
import android.content.Context;
import android.util.Log;

public class TelrApplication extends BaseApplication {

    /**
     * Null until onCreate runs, which happens only if this class is registered as the app's
     * Application.
     */
    public static Context appContext;

    /**
     * This method will provide the app context
     *
     * @return context of the application
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("Kai","Context Started....");
        // Keeps the application context, which lives as long as the process.
        appContext = getApplicationContext();


    }

}
