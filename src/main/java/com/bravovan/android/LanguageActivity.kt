/*
 * On creation it stores the value from Utils.getIPAddress(true) in preferences. Each of the two
 * buttons then writes its language code, "ar" or "en", closes this screen and starts MainActivity,
 * so Back does not return here.
 */
package com.bravovan.android

import android.content.Intent
import android.os.Bundle
import app.common.util.Utils
import app.core.base.AppPreferences
import com.bravovan.android.core.app.RootActivity
import kotlinx.android.synthetic.main.activity_language.*

/**
 * Lets the user pick the app language, stores it and then opens [MainActivity].
 * */
class LanguageActivity : RootActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        var appSharedPref = AppPreferences(this)
        var ipAddress = Utils.getIPAddress(true)
        appSharedPref.ipAddress = ipAddress

        btnAr.setOnClickListener {
            // finish() only marks the activity to close, so the preference write and startActivity
            // below still run in this same click.
            finish()
            var appSharedPref = AppPreferences(this)
            appSharedPref.language = "ar"
            startActivity(Intent(this, MainActivity::class.java))
        }
        btnEn.setOnClickListener {
            finish()
            var appSharedPref = AppPreferences(this)
            appSharedPref.language = "en"
            startActivity(Intent(this, MainActivity::class.java))
        }
    }
}
