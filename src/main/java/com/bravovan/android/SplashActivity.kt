/*
 * Shows the splash layout full screen with no title bar, then after a delay opens LanguageActivity
 * and finishes itself. The delay is scheduled once creation is complete, in onPostCreate.
 */
package com.bravovan.android

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {


    /**
     * Handler() with no arguments binds to the looper of the thread that creates the activity, the
     * main thread here, so navigation runs on the UI thread.
     */
    private val handler = Handler()

    /**
     * Kept in a field so that removeCallbacks receives the same instance that was posted; a new
     * lambda would not match it.
     */
    private val navigateRunnable = Runnable { navigateToLanguage() }

    private fun scheduleNavigation(splashDelayMillis: Int) {
        handler.postDelayed(navigateRunnable, splashDelayMillis.toLong())
    }

    private fun navigateToLanguage() {

        val intent = Intent(this@SplashActivity, LanguageActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must be called before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        scheduleNavigation(splashDelayMillis)
    }

    override fun onDestroy() {
        // A user who leaves the splash screen is not taken to the language screen afterwards.
        handler.removeCallbacks(navigateRunnable)
        super.onDestroy()
    }

    companion object {

        /**
         * Read each time navigation is scheduled, so a change affects only splash screens
         * scheduled later; 4000 gives a four-second wait.
         */
        var splashDelayMillis = 4000 //milliseconds

    }
}
