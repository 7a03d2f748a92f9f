/*
 * Base activity that wraps each new context in the locale stored in AppPreferences, so subclasses
 * load resources in the saved language.
 */
package com.bravovan.android.core.app

import android.content.Context
import app.home.LocaleUtils
import app.core.base.AppPreferences
import dagger.android.support.DaggerAppCompatActivity
import java.util.Locale

abstract class RootActivity : DaggerAppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            LocaleUtils.setLocale(
                newBase,
                Locale(AppPreferences(newBase).language)
            )
        )
    }
}
