/*
 * Loads a payment result for the order id in the fragment arguments and, when the server returns
 * data, hands a payment request to the payment SDK's web view activity. The fragment observes
 * LiveData from the view model. The observer shows a toast for a failed or empty result, and
 * otherwise calls launchWebview. That method builds the MobileRequest from the device id, the
 * fixed store credentials, app details and the result's transaction and billing fields, then
 * starts the web view.
 */
package app.wallet.telr

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.wallet.telr.model.PaymentResult
import app.wallet.telr.model.TelrDataResult
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.elterix.mobile.sdk.activty.WebviewActivity
import com.elterix.mobile.sdk.entity.request.payment.Address
import com.elterix.mobile.sdk.entity.request.payment.App
import com.elterix.mobile.sdk.entity.request.payment.Billing
import com.elterix.mobile.sdk.entity.request.payment.Device
import com.elterix.mobile.sdk.entity.request.payment.MobileRequest
import com.elterix.mobile.sdk.entity.request.payment.Name
import com.elterix.mobile.sdk.entity.request.payment.Tran
import java.math.BigInteger
import java.util.Random
import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 *
 */
class TelrFragment : BaseFragment<TelrViewModelContract>() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var appSharedPref: AppPreferences

    /**
     * Sent as the request key, with storeId as the store, in every request built here.
     */
    private val merchantKey = "YOUR_TELR_AUTH_KEY"
    private val storeId = "YOUR_TELR_STORE_ID"
    /**
     * Passed to the web view activity as the securityEnabled extra.
     */
    private val securityEnabled = true

    override fun createViewModel(): TelrViewModelContract {
        // The view model is scoped to this fragment through the injected factory, so
        // viewModelFactory must be injected before this runs.
        return ViewModelProviders.of(this, viewModelFactory).get(TelrViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_telr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? HomeNavigationActivity)?.setToolbarTitle(getString(R.string.menu_wallet))
        // Status 1 with a null result shows the same toast as status 0, and a failed request's
        // null is reported. Any other status is ignored silently.
        val resultObserver = Observer<PaymentResult> { result ->
            // status 1 carries the payment data, status 0 means nothing was found
            when(result?.status) {
                // status is a non-null Int, so this branch runs only when the whole result is
                // null, which the view model sets on a failed request.
                null -> Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()
                1 -> {
                    val telrDataResult = result.telrDataResult
                    if (telrDataResult == null) Toast.makeText(context, getString(R.string.no_result_found), Toast.LENGTH_SHORT).show()
                    else launchWebview(telrDataResult)
                }
                0 -> Toast.makeText(context, getString(R.string.no_result_found), Toast.LENGTH_SHORT).show()
            }
        }
        // With no arguments or no such key, no request is made and the screen stays empty; each
        // onViewCreated call starts a new fetch.
        arguments?.getString(getString(R.string.key_id))?.let { orderId ->
            viewModel.fetchResult(orderId).observe(this, resultObserver)
        }
    }

    /**
     * Returns null when there is no context or no Wi-Fi service; otherwise it returns whatever the
     * platform reports for the current connection.
     */
    private fun getMacAddress(): String? {
        val manager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val info = manager?.connectionInfo
        return info?.macAddress
    }

    private fun buildMobileRequest(telrData : TelrDataResult): MobileRequest {

        val request = MobileRequest()

        val device = Device()
        val macAddress = getMacAddress()
        // The secure ANDROID_ID is used only when no MAC address comes back.
        if (macAddress != null) {
            device.id = macAddress
        } else {
            val androidId = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
            device.id = androidId
        }
        device.type = "Android"
        request.device = device
        request.store = storeId
        request.key = merchantKey

        val app = App()

        app.id = 35.toString()
        // The app name comes from the SDK's own string resources, not from this app's.
        app.name = getString(com.elterix.mobile.sdk.R.string.app_name)
        app.user = appSharedPref.userId
        app.version = "2.3"
        // The running device's API level as text, for example "29".
        app.sdk = Build.VERSION.SDK_INT.toString()
        request.app = app

        val tran = Tran()
        tran.test = telrData.testMode
        tran.type = "auth"
        tran.clazz = "paypage"
        // A fresh random number from 0 to 2^128 − 1, written in decimal (up to 39 digits), so each
        // launch sends a different cart id with near certainty.
        tran.cartid = BigInteger(128, Random()).toString()
        tran.description = telrData.description
        tran.currency = telrData.currency
        tran.amount = telrData.amount
        tran.version = "1.0.0"
        tran.langauge = telrData.language
        request.tran = tran

        val billing = Billing()
        val address = Address()
        address.city = telrData.city
        address.country = telrData.country
        address.region = telrData.region
        address.line1 = telrData.addressLine1
        address.line2 = telrData.addressLine2
        billing.address = address

        val name = Name()
        name.first = telrData.firstName
        name.last = telrData.lastName
        // The title is always "Mr", whatever the result holds.
        name.title = "Mr"
        billing.name = name
        billing.email = telrData.email
        billing.phone = telrData.phone
        request.billing = billing

        return request
    }

    private fun launchWebview(telrData : TelrDataResult) {
        // The host activity is finished before the web view starts, so backing out of the web view
        // does not return to this screen.
        activity?.finish()
        val intent = Intent(context, WebviewActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        intent.putExtra("com.elterix.mobile.sdk.MESSAGE", buildMobileRequest(telrData))
        // The result screens are named by class-name strings, so renaming those activities is not
        // caught at compile time.
        intent.putExtra("successClass", "com.bravovan.android.wallet.payment.telr.response.SuccessTransationActivity")
        intent.putExtra("failedClass", "com.bravovan.android.wallet.payment.telr.FailedTransationActivity")
        intent.putExtra("securityEnabled", securityEnabled)
        startActivity(intent)
    }
}
