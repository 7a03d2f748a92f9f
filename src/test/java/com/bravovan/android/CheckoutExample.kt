package com.bravovan.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.checkout.CheckoutDelegate
import app.checkout.CheckoutState
import app.checkout.Environment
import app.checkout.EventLogger
import com.paypal.pyplcheckout.PYPLCheckout
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Provider
import stubs.idleUntil

/**
 * The README's checkout example: a merchant's screen starts a checkout with the order's token, the
 * buyer approves it on the provider's checkout page (the stand-in) and comes back on the deep link
 * to the merchant's delegate; the part's events go to the logger stand-in.
 * Run: mvn -B clean test -Dtest=CheckoutExample
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutExample {

    @get:Rule
    val provider = Provider()

    @Test
    fun checkout() {
        val app = RuntimeEnvironment.getApplication()
        val merchantScreen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val heard = mutableListOf<String>()

        // The merchant's code.
        val state = CheckoutState.getInstance()
        state.setEnvironment(Environment.SANDBOX)
        state.setMerchantId("bravovan")   // the buyer comes back on bravovan://
        state.setCheckoutInBrowser(true)  // the part's switch for the checkout page in the browser
        state.setFlow(object : CheckoutDelegate() {
            override fun onComplete(params: HashMap<String, String>) {
                heard += "paid: token ${params["token"]}, payer ${params["PayerID"]}"
            }

            override fun onCancel() {
                heard += "cancelled"
            }
        })
        EventLogger.instance = EventLogger.EventLoggerBuilder().setUrl(state.getLoggerUrl())
            .setEnabled(true).setStartDelayMs(200).setBatchIntervalMs(200).build()
        PYPLCheckout.getInstance().startCheckout(merchantScreen, "EC-1001")

        // What Android and the buyer do: the checkout screen opens the page in the browser, the
        // buyer approves the order there and the page sends the browser to the deep link.
        val checkoutScreen = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(Class.forName(checkoutScreen.component!!.className) as Class<Activity>, checkoutScreen).setup()
        val page = shadowOf(app).nextStartedActivity.dataString!!
        println("Checkout page: $page")
        provider.approve("EC-1001")
        val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse(provider.open(page)))
        println("Deep link: ${deepLink.dataString}")
        val returnScreen = app.packageManager.resolveActivity(deepLink, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(returnScreen) as Class<Activity>, deepLink).create()

        heard.forEach { println("Delegate: $it") }
        idleUntil { provider.log().any { it.endsWith(" return_to_merchant") } }
        provider.log().filter { it.startsWith("log ") }.forEach { println("Logger: $it") }
        assertTrue(heard.single().startsWith("paid: token EC-1001, payer PAYER"))
    }
}
