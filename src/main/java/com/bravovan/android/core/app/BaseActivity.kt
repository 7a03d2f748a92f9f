/*
 * Activity base that builds its view model once per onCreate via createViewModel.
 */
package com.bravovan.android.core.app

import android.os.Bundle
import app.core.base.ViewModelHost
import app.core.base.ViewModelMarker

abstract class BaseActivity<T : ViewModelMarker> : RootActivity(), ViewModelHost<T> {

    lateinit var viewModel: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so Dagger injection into this activity is already done when
        // createViewModel executes.
        viewModel = createViewModel()
    }
}
