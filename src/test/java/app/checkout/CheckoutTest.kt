/*
 * Robolectric tests for the checkout flow that runs through CheckoutState, PYPLCheckout,
 * BrowserHelper and EventLogger, with the Provider rule asked to approve tokens, open pages and
 * report its log. merchant() resets the shared singleton state before each test and installs a
 * delegate that records every callback in heard, so tests read outcomes from that list. Browser
 * tests follow one path: startCheckout, then PYPLInitiateCheckout built from the recorded intent,
 * then the page opened at the provider, then the deep link into PYPLFinishCheckout. The web-view
 * test goes through injectCheckoutScript and handleRedirect instead, and the logger tests build
 * their own EventLogger instances and poll the provider's log.
 */
package app.checkout

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.webkit.WebView
import com.paypal.pyplcheckout.PYPLCheckout
import com.paypal.pyplcheckout.PYPLFinishCheckout
import com.paypal.pyplcheckout.PYPLInitiateCheckout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Provider
import stubs.idleUntil

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * As a JUnit rule, it is set up and torn down around every test method.
     */
    @get:Rule
    val provider = Provider()
    /**
     * CheckoutState is a process-wide singleton, so the same object survives from one test to the
     * next unless merchant() resets it.
     */
    private val state = CheckoutState.getInstance()
    /**
     * Holds delegate callbacks in arrival order: the params map for a completion, or the string
     * "cancel". JUnit builds a new test instance per test, so it starts empty each time.
     */
    private val heard = mutableListOf<Any>()
    private lateinit var host: Activity

    @Before
    fun merchant() {
        // The reset must come first; a token, flow or web view left by an earlier test would
        // otherwise carry into this one.
        state.reset()
        state.setEnvironment(Environment.SANDBOX)
        state.setMerchantId("bravovan")
        state.setExtraParams(arrayOf())
        state.setWebView(null)
        // Each outcome lands in heard, so tests assert on heard.single() or compare the whole
        // list.
        state.setFlow(object : CheckoutDelegate() {
            override fun onComplete(params: HashMap<String, String>) {
                heard += params
            }

            override fun onCancel() {
                heard += "cancel"
            }
        })
        // Clears any logger an earlier test installed, so only tests that assign
        // EventLogger.instance themselves have one.
        EventLogger.instance = null
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * nextStartedActivity removes the intent it returns from the shadow application's queue, so
     * each call reads a different started activity.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /** Starts a checkout on the browser path and answers the checkout page's address. */
    private fun startInBrowser(token: String): String {
        state.setCheckoutInBrowser(true)
        PYPLCheckout.getInstance().startCheckout(host, token)
        // The first recorded intent starts PYPLInitiateCheckout, and setup() runs it through
        // resume. The next recorded intent, read on the following line, carries the checkout page
        // address.
        initiate = Robolectric.buildActivity(PYPLInitiateCheckout::class.java, started()).setup()
        return started().dataString!!
    }

    /**
     * Kept so tests can pause and resume the initiating activity and check whether it finished.
     */
    private lateinit var initiate: org.robolectric.android.controller.ActivityController<PYPLInitiateCheckout>

    @Test
    fun startingOpensTheCheckoutPageForTheToken() {
        // The query keeps a fixed order: redirect_uri, then native_xo, then the token passed to
        // startCheckout.
        assertEquals("https://www.sandbox.paypal.com/checkoutnow?redirect_uri=bravovan://xo.example&native_xo=1&token=EC-1",
            startInBrowser("EC-1"))
    }

    @Test
    fun approvedCheckoutReturnsOnTheDeepLinkToTheDelegate() {
        val page = startInBrowser("EC-2")
        provider.approve("EC-2")
        // After approve, open(page) answers the redirect address; the resolveActivity check shows
        // that the manifest routes this deep link to PYPLFinishCheckout.
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(provider.open(page)))
        assertEquals(PYPLFinishCheckout::class.java.name, app.packageManager.resolveActivity(back, 0)!!.activityInfo.name)

        // Only create() is run, so completion must reach the delegate while the finishing activity
        // is being created.
        Robolectric.buildActivity(PYPLFinishCheckout::class.java, back).create()

        assertEquals("EC-2", (heard.single() as Map<*, *>)["token"])
        assertTrue((heard.single() as Map<*, *>)["PayerID"].toString().startsWith("PAYER"))
        // Completion also finishes the initiating activity and clears the stored token.
        assertTrue(initiate.get().isFinishing)
        assertNull(state.getToken())
    }

    @Test
    fun unpaidCheckoutLeftInTheBrowserIsCancelled() {
        val page = startInBrowser("EC-3")
        // Without approval, opening the page gives no redirect, like a user who leaves the browser
        // without paying.
        assertNull(provider.open(page))

        // Pausing and resuming the initiating activity without a deep link is what makes it report
        // a cancel and finish.
        initiate.pause().resume()

        assertEquals(listOf("cancel"), heard)
        assertTrue(initiate.get().isFinishing)
    }

    @Test
    fun checkoutUrlIsBuiltForTheEnvironmentWithEachExtraParameterOnce() {
        // Environment.values() is in declaration order, so the expected host list follows that
        // order.
        val hosts = Environment.values().map {
            state.setEnvironment(it)
            BrowserHelper.getInstance().buildCheckoutUrl(null).host
        }
        assertEquals(listOf("www.paypal.com", "www.sandbox.paypal.com", "qa-signin.example"), hosts)

        // The stored token EC-4 wins over the token=EC-5 extra, which is dropped, while locale=en
        // is appended. The base query x=1 does not appear in the result either.
        state.setToken("EC-4")
        state.setExtraParams(arrayOf("token=EC-5", "locale=en"))
        assertEquals("redirect_uri=bravovan://xo.example&native_xo=1&token=EC-4&locale=en",
            BrowserHelper.getInstance().buildCheckoutUrl("https://www.sandbox.paypal.com/checkoutnow?x=1").encodedQuery)
    }

    @Test
    fun webPageCheckoutIsTakenOverAndEndedInThePage() {
        // A separate activity hosts the web view, acting as the merchant's own page.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(page).also(page::setContentView)
        state.setHostContext(page)
        PYPLCheckout.getInstance().injectCheckoutScript(webView)
        // The script is loaded as a javascript URL that wraps base64 text in atob('…'); the text
        // between the quotes is decoded on the next line.
        val injected = shadowOf(webView).lastLoadedUrl.substringAfter("atob('").substringBefore("')")
        assertTrue(String(android.util.Base64.decode(injected, 0)).contains("window.popupBridge"))

        // handleRedirect answers false for a shop URL. For a checkout URL carrying
        // checkoutJS=true, it answers true, stores the token and starts PYPLInitiateCheckout.
        assertFalse(PYPLCheckout.getInstance().handleRedirect(webView, "https://shop.example/cart?token=EC-6"))
        assertTrue(PYPLCheckout.getInstance().handleRedirect(webView,
            "https://www.sandbox.paypal.com/checkoutnow?token=EC-6&checkoutJS=true"))
        assertEquals("EC-6", state.getToken())
        assertEquals(PYPLInitiateCheckout::class.java.name, started().component!!.className)

        Robolectric.buildActivity(PYPLFinishCheckout::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("bravovan://paypalxo?token=EC-6&PayerID=P1"))).create()
        // Idling the main looper lets the posted script evaluation run before the web view is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // The result goes back to the page through popupBridge.end, with slashes escaped as \/.
        // The delegate is not called on this path, so heard stays empty.
        assertEquals("(function() {window.popupBridge.end(\"bravovan:\\/\\/paypalxo?token=EC-6&PayerID=P1\");})()",
            shadowOf(webView).lastEvaluatedJavascript)
        assertTrue(heard.isEmpty())
    }

    @Test
    fun eventsAreSentToTheLoggerEndpoint() {
        // Short start and batch delays let the sent events show up in the provider's log quickly.
        EventLogger.instance = EventLogger.EventLoggerBuilder().setUrl(state.getLoggerUrl())
            .setEnabled(true).setStartDelayMs(100).setBatchIntervalMs(100).build()

        BrowserHelper.getInstance().logEvent("checkout_opened", HashMap())
        // A non-ASCII event name checks that text outside ASCII arrives in the log unchanged.
        BrowserHelper.getInstance().logEvent("تم_الدفع", HashMap())

        idleUntil { "log info checkout_opened" in provider.log() && "log info تم_الدفع" in provider.log() }
    }

    @Test
    fun eventsLoggedWhileTheLoggerFlushesAreAllSent() {
        val logger = EventLogger.EventLoggerBuilder().setUrl(state.getLoggerUrl())
            .setEnabled(true).setStartDelayMs(1).setBatchIntervalMs(1).build()

        // Sleeping 1 ms after every tenth event lets 1 ms flushes run while events are still being
        // added, so events logged during a flush must not be lost.
        repeat(500) {
            logger.info("event$it", org.json.JSONObject())
            if (it % 10 == 0) Thread.sleep(1)
        }

        idleUntil { provider.log().containsAll((0 until 500).map { "log info event$it" }) }
        // Stops the executor and the timer so the logger's background work does not outlast the
        // test.
        logger.executor.executor.shutdownNow()
        logger.cancelTimer()
    }

    @Test
    fun disabledLoggerKeepsNoEvents() {
        val logger = EventLogger.EventLoggerBuilder().setUrl(state.getLoggerUrl()).setEnabled(false).build()
        EventLogger.instance = logger

        BrowserHelper.getInstance().logEvent("checkout_opened", HashMap())

        // A disabled logger queues nothing, so pendingEvents stays empty after logEvent.
        assertTrue(logger.pendingEvents.isEmpty())
    }
}
