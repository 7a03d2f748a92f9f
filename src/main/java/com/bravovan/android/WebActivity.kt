/*
 * Sets up one WebView for scripts, DOM storage, wide viewport and zoom, then loads either the
 * "Url" extra or a fixed page. Its client keeps link navigation inside the view.
 */
package com.bravovan.android

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a web page in a WebView: the "Url" extra if given, else the default address.
 */
class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // Every line repeats the view lookup, and the safe calls turn each step into a no-op if
        // the layout has no such view.
        findViewById<WebView>(R.id.webview)?.getSettings()?.setJavaScriptEnabled(true)
        findViewById<WebView>(R.id.webview)?.getSettings()?.setLoadWithOverviewMode(true)
        findViewById<WebView>(R.id.webview)?.getSettings()?.setUseWideViewPort(true)
        findViewById<WebView>(R.id.webview)?.getSettings()?.setBuiltInZoomControls(true)
        findViewById<WebView>(R.id.webview)?.getSettings()?.setPluginState(WebSettings.PluginState.ON)
        findViewById<WebView>(R.id.webview)?.settings?.domStorageEnabled = true

        findViewById<WebView>(R.id.webview)?.webViewClient = UrlOverrideClient()
        // isNullOrEmpty treats a missing extra and an empty one alike, so both fall back to the
        // fixed page.
        if(intent != null && !intent.getStringExtra("Url").isNullOrEmpty()){
            val url = intent.getStringExtra("Url")
            findViewById<WebView>(R.id.webview)?.loadUrl(url)
        }else {
            findViewById<WebView>(R.id.webview)?.loadUrl("https://portal.example/admin/login")
        }
    }

    inner class UrlOverrideClient : WebViewClient() {
        /**
         * Loading the url in the same view and returning true keeps the navigation inside this
         * WebView instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return false
        }

    }
}
