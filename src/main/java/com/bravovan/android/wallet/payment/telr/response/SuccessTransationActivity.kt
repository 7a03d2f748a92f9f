/*
 * Shows the result screen after a successful payment and reports it. onStart casts the
 * "paymentResponse" extra to StatusResponse and appends its trace to the result text. When auth is
 * present, it stores the card reference and last four digits. It then takes walletId from the
 * application's languageCode and calls submitPayment, which sends the status as JSON through the
 * view model while touches are blocked.
 */
package com.bravovan.android.wallet.payment.telr.response

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import app.payment.telr.TelrResponseViewModel
import app.payment.telr.TelrResponseViewModelContract

import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.core.app.BaseActivity
import com.bravovan.android.core.app.MvvmApplication
import com.google.gson.Gson
import com.elterix.mobile.sdk.entity.response.status.StatusResponse

import kotlinx.android.synthetic.main.activity_successtransaction.*

import javax.inject.Inject

class SuccessTransationActivity : BaseActivity<TelrResponseViewModelContract>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var status: StatusResponse

    var walletId = ""

    /**
     * Same exit as the failure screen: finish, then open home with CLEAR_TOP and FromPayment=true.
     */
    fun closeWindow(view: View) {
        finish()
        val intent = Intent(this, HomeNavigationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("FromPayment", true)
        startActivity(intent)
    }

    override fun createViewModel(): TelrResponseViewModelContract =
        ViewModelProviders.of(this, viewModelFactory).get(TelrResponseViewModel::class.java)

    fun submitPayment() {

        val observer = Observer<TelrResponse> { response ->
            this.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            progressBar.visibility = View.GONE
            response?.status
        }

        // Progress stays visible and touches stay off until the observer above runs.
        progressBar.visibility = View.VISIBLE
        this.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        status?.let {

            // The JSON goes in the second positional argument, paymentResponse; paymentFail keeps
            // its empty default.
            viewModel.getResponseLiveData(
                TelrRequest(
                    walletId,
                    Gson().toJson(it)
                )
            ).observe(this, observer)

        } ?: run {
            txtPaymentStatus.text = "Fail to update transaction."
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_successtransaction)

        txtPaymentResult.text = getString(R.string.transaction_success)
    }

    /**
     * Writes to the private "telr" preferences; apply saves in the background, and each call
     * replaces the earlier ref and last4.
     */
    fun saveCardInfo(ref: String, last4: String) {
        val sharedPrefs = applicationContext.getSharedPreferences("telr",Context.MODE_PRIVATE).edit()
        sharedPrefs.putString("ref", ref)
        sharedPrefs.putString("last4", last4)
        sharedPrefs.apply()
    }

    override fun onStart() {
        super.onStart()

        // Expects a StatusResponse under "paymentResponse"; any other value makes the cast fail.
        status = intent.getParcelableExtra<Parcelable>("paymentResponse") as StatusResponse
        txtPaymentResult.text = "${txtPaymentResult.text} : ${status.trace}"
        status.auth?.let {
            status.auth.status
            status.auth.avs
            status.auth.code
            status.auth.message
            status.auth.ca_valid
            status.auth.cardcode
            status.auth.cardlast4
            status.auth.cvv
            status.auth.tranref
            status.auth.cardfirst6
            // Card details are kept only when auth is non-null.
            saveCardInfo(status.auth.tranref, status.auth.cardlast4)

        }

        // Must be read before submitPayment and before the application value is cleared below.
        walletId = (applicationContext as MvvmApplication).languageCode

        submitPayment()

        (applicationContext as MvvmApplication).languageCode = ""
        // clear reference for safe
    }
}
