/*
 * Picks the first screen the user sees. onCreate stores a new random unique id and wires buttons
 * that swap fragments into frame_container. On each onResume with a network, touch input is
 * blocked and the progress bar shown while the version view model is asked for the stored user id.
 * The observer restores touch, then either opens the force-update dialog or falls through to
 * navigateNext, which picks the home activity, OTP verification or login from the stored flags.
 * With no network the version check is skipped and navigateNext runs at once.
 */
package com.bravovan.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.common.util.inTransaction
import app.community.list.ListFragment
import app.core.base.AppPreferences
import app.core.base.isNetworkAvailable
import app.eservice.dashboard.EserviceListFragment
import app.forgotpassword.ForgotPasswordFragment
import app.login.LoginFragment
import app.login.otp.VerifyOtpFragment
import app.register.RegisterFragment
import app.version.ForceUpdateDialog
import app.version.VersionViewModel
import app.version.VersionViewModelContract
import com.bravovan.android.core.app.BaseActivity
import com.bravovan.android.version.VersionResponse
import kotlinx.android.synthetic.main.activity_main1.*
import java.util.UUID
import javax.inject.Inject

/**
 * Main screen: checks the app version and navigates the user according to
 * the login and registration state.
 * */
class MainActivity : BaseActivity<VersionViewModelContract>() {

    @Inject
    lateinit var appSharedPref: AppPreferences

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Returns the viewModel associated with this activity
     * */
    override fun createViewModel() = ViewModelProviders
        .of(this, viewModelFactory)[VersionViewModel::class.java]

    /**
     * Navigates the user to the target screen according to the logged in,
     * otp verified and registered state
     * */
    private fun navigateNext() {

        // The branches are checked in order. Logged in and verified opens the home activity and
        // finishes this one. Logged in but unverified shows VerifyOtpFragment. A registered user
        // who is not logged in gets the same fragment. Anything else shows LoginFragment.
        if (appSharedPref.loggedIn && appSharedPref.loggedInOtpVerified) {
            startActivity(Intent(this, HomeNavigationActivity::class.java))
            finish()
        }
        else if (appSharedPref.loggedIn && !appSharedPref.loggedInOtpVerified) {
            this.supportFragmentManager.inTransaction {
                this.replace(R.id.frame_container, VerifyOtpFragment())
            }
        }
        else  if (appSharedPref.registered) {
            this.supportFragmentManager.inTransaction {
                this.replace(R.id.frame_container, VerifyOtpFragment())
            }
        }
        else {
            this.supportFragmentManager.inTransaction {
                this.replace(R.id.frame_container, LoginFragment())
            }
        }
    }

    /**
     * Shows the force update dialog
     * */
    private fun showVersionDialog(): Boolean {
        // navigateNext is not called on this path, so the user stays on this screen behind the
        // dialog; the tag names the dialog in the fragment manager.
        ForceUpdateDialog().show(supportFragmentManager, "AppDialogFragment")
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main1)
        // A new UUID string is passed on every creation, including recreation after a
        // configuration change.
        appSharedPref.setUniqueId(UUID.randomUUID().toString())

        btPartner.setOnClickListener {
            // Opens WebActivity
            val intent = Intent(this,WebActivity::class.java)
            startActivity(intent)
        }

        btSocialRes.setOnClickListener {
            // The four fragment buttons share this pop-then-replace pattern; only the fragment
            // class placed in frame_container differs.
            supportFragmentManager.inTransaction {
                supportFragmentManager.popBackStack();
                replace(R.id.frame_container, ListFragment())
            }
        }

        btEService.setOnClickListener {
            supportFragmentManager.inTransaction {
                supportFragmentManager.popBackStack();
                replace(R.id.frame_container, EserviceListFragment())
            }
        }

        btForgotPassword.setOnClickListener {
            supportFragmentManager.inTransaction {
                supportFragmentManager.popBackStack();
                replace(R.id.frame_container, ForgotPasswordFragment())
            }
        }

        btNewAccount.setOnClickListener {
            supportFragmentManager.inTransaction {
                supportFragmentManager.popBackStack();
                replace(R.id.frame_container, RegisterFragment())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val nextAction = Observer<VersionResponse> {
                response ->
            window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            progressBar.visibility = View.GONE
            response?.let {
                // A missing status, or any status other than 1, is treated as no usable version
                // result, and navigation goes ahead as usual.
                if(response.status == null || response.status != 1) {
                    navigateNext()
                }
                else {
                    // forced update when the server reports a version newer than 35
                    if(response.result != null && 35 < response.result.version && response.result.forceUpdate) {
                        // For example, version 36 with forceUpdate true shows the dialog, while
                        // version 35, or forceUpdate false, navigates on.
                        showVersionDialog()
                    }
                    else {
                        navigateNext()
                    }
                }
            }
            // A null response skips the let block above, so this line is its only route to
            // navigation; non-null responses are handled inside let.
            if(response == null) navigateNext()
        }


        // Touch is blocked only on this branch, and only the observer clears the flag, so the
        // screen stays untouchable until a version result arrives.
        if(isNetworkAvailable(this, this)) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            progressBar.visibility = View.VISIBLE
            // Because onResume runs on every return to the activity, this calls
            // fetchVersionLiveData again and attaches a new observer tied to this activity's
            // lifecycle.
            viewModel.fetchVersionLiveData(appSharedPref.userId).observe(this, nextAction)
        }
        else {
            navigateNext()
        }
    }

}
