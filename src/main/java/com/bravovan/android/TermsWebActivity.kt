/*
 * Opens the terms page in a WebView with JavaScript enabled. The stored language code is passed as
 * the lang query parameter, so the page follows the choice made on the language screen.
 */
package com.bravovan.android

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.core.base.AppPreferences

class TermsWebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        findViewById<WebView>(R.id.webview)?.getSettings()?.setJavaScriptEnabled(true)
        findViewById<WebView>(R.id.webview)?.loadUrl("https://portal.example/tandcapp?lang=${AppPreferences(this).language}")

    }
}
