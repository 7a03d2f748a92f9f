/*
 * Shows the result screen after a failed payment and reports the failure. onStart reads the
 * "paymentResponse" extra as a StatusResponse or as error text, adds its details to the screen,
 * takes walletId from the application's languageCode and calls submitPayment. That sends a
 * TelrRequest through the view model and blocks touches until its LiveData emits; closeWindow
 * returns to HomeNavigationActivity.
 */
package com.bravovan.android.wallet.payment.telr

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
import com.bravovan.android.wallet.payment.telr.response.TelrRequest
import com.bravovan.android.wallet.payment.telr.response.TelrResponse
import com.google.gson.Gson
import com.elterix.mobile.sdk.entity.response.status.StatusResponse

import kotlinx.android.synthetic.main.activity_successtransaction.*

import javax.inject.Inject

class FailedTransationActivity : BaseActivity<TelrResponseViewModelContract>() {

    /**
     * Must be injected before createViewModel runs, since reading an unset lateinit property
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var status: StatusResponse
    lateinit var errorMessage: String

    var walletId = ""

    /**
     * Finishes this screen and opens HomeNavigationActivity with CLEAR_TOP, which removes
     * activities above an existing home instance; FromPayment=true goes with it.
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

        // Runs when the LiveData emits: it lifts the touch block and hides the progress bar shown
        // below.
        val observer = Observer<TelrResponse> { response ->
            this.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            progressBar.visibility = View.GONE
            response?.status
        }

        progressBar.visibility = View.VISIBLE
        // Value and mask are the same flag, so only FLAG_NOT_TOUCHABLE is switched on and taps are
        // ignored until the observer runs.
        this.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        // A StatusResponse takes priority and is sent as JSON in paymentFail; with neither field
        // set, no request is made.
        if (::status.isInitialized)
            viewModel.getResponseLiveData(
                TelrRequest(
                    walletId,
                    paymentFail = Gson().toJson(status)
                )
            ).observe(this, observer)
        else if (::errorMessage.isInitialized)
            viewModel.getResponseLiveData(
                TelrRequest(
                    walletId,
                    paymentFail = errorMessage
                )
            ).observe(this, observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_successtransaction)

        txtPaymentResult.text = getString(R.string.transaction_fail)
    }

    override fun onStart() {
        super.onStart()

        when (val data = intent.getParcelableExtra<Parcelable>("paymentResponse")) {
            is StatusResponse -> {
                status = data
                txtPaymentResult.text =
                    "${txtPaymentResult.text} : ${status.trace} \n${status.auth.message}"
                status.auth?.let {
                    status.auth.status
                    status.auth.avs
                    status.auth.code
                    status.auth.message
                    status.auth.ca_valid
                    status.auth.cardcode
                    status.auth.cvv
                    status.auth.tranref
                    status.auth.avs
                }
            }
            else -> {
                // Anything other than a StatusResponse is taken as error text and appended to
                // textView.
                errorMessage = data as String
                textView.text = "${textView.text} : $errorMessage"
            }
        }

        // Read before submitPayment builds the request and before the application value is reset
        // to empty below.
        walletId = (applicationContext as MvvmApplication).languageCode

        submitPayment()

        (applicationContext as MvvmApplication).languageCode = ""
        // clear reference for safe
    }
}
