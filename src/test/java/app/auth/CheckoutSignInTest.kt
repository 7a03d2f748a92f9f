/*
 * Robolectric tests for the checkout sign-in. Setup resets the shared CheckoutState and installs a
 * fake browser for AppAuth. signInPage starts a checkout and follows the launched activities to
 * the sign-in page. The Provider rule answers that page with a redirect, and returnFromSignIn
 * routes the redirect back through AppAuth to TokenRedirectActivity. Further tests cover
 * PrefsStore, the signer and AuthClient sessions.
 */
package app.auth

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import app.auth.token.TokenRedirectActivity
import app.checkout.CheckoutDelegate
import app.checkout.CheckoutState
import app.checkout.Environment
import app.signing.BaseSigner
import app.signing.SignerFactory
import app.storage.PrefsStore
import app.storage.RefreshTokenStore
import com.paypal.pyplcheckout.PYPLCheckout
import com.paypal.pyplcheckout.PYPLInitiateCheckout
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import syr.js.org.syrnative.SyrRootView

@RunWith(RobolectricTestRunner::class)
class CheckoutSignInTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Stub sign-in service: open returns where the page sends the buyer, and log lists the
     * requests it saw.
     */
    @get:Rule
    val provider = Provider()
    /**
     * A shared singleton, so each test must reset it first.
     */
    private val state = CheckoutState.getInstance()

    @Before
    fun merchantWithABrowser() {
        // Clears values left by an earlier test before new ones are set.
        state.reset()
        state.setEnvironment(Environment.SANDBOX)
        state.setMerchantId("bravovan")
        state.setReturnUrl("com.bravovan.android://signin")
        state.setRedirectScheme("com.bravovan.android")
        state.setCheckoutInBrowser(false)
        // These start null, so the later wait for a root view only ends once sign-in has set one.
        state.setPayerId(null)
        state.setContainer(null)
        state.setRootView(null)
        state.setFlow(CheckoutDelegate())
        // The sign-in page opens in the device's browser, which AppAuth looks for.
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        // AppAuth's browser lookup reads package signatures, so the fake browser needs one.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = browser.packageName
            signatures = arrayOf(Signature("00"))
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        // A browser must match VIEW with the browsable category on http and https to be chosen.
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * Each call removes one started intent, so calls must follow the order in which activities
     * were launched.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /** Starts a checkout and follows it to the sign-in page; answers where the page sends the buyer. */
    private fun signInPage(): Pair<org.robolectric.android.controller.ActivityController<AuthorizationManagementActivity>, String> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PYPLCheckout.getInstance().startCheckout(host, "EC-7")
        // Starting the checkout locks the host to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.requestedOrientation)
        initiate = Robolectric.buildActivity(PYPLInitiateCheckout::class.java, started()).setup().get()
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started()).setup()
        // The management activity's first launch opens the browser at the sign-in page.
        val page = started().data!!
        assertEquals("/signin/authorize", page.path)
        return management to provider.open(page.toString())!!
    }

    private lateinit var initiate: PYPLInitiateCheckout

    /** The browser hands [redirect] back to the app, which runs it through AppAuth to the token service. */
    private fun returnFromSignIn(management: org.robolectric.android.controller.ActivityController<AuthorizationManagementActivity>, redirect: String) {
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(redirect))
        // The activity that handles the redirect is looked up through the package manager rather
        // than named.
        val receiver = app.packageManager.resolveActivity(back, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(receiver) as Class<Activity>, back).create()
        // The management activity receives the redirect's result, and then the flow continues to
        // TokenRedirectActivity.
        management.newIntent(started()).resume()
        Robolectric.buildActivity(TokenRedirectActivity::class.java, started()).create()
    }

    @Test
    fun signedInBuyerSeesTheCheckoutWithTheAccessToken() {
        val (management, redirect) = signInPage()
        // The provider logged a sign-in for the merchant id set in setup.
        assertTrue(provider.log().any { it.startsWith("signin bravovan ") })

        returnFromSignIn(management, redirect)
        idleUntil { state.getRootView() != null }

        val context = state.getRootView().context
        // The payer id holds the same access token that the root view's context carries.
        assertEquals(state.getPayerId(), context.getString("access_token"))
        assertEquals("EC-7", context.getString("ec_token"))
        assertEquals("bravovan://paypalxo", context.getString("redirect_uri"))
        // The checkout view is attached under the first child of the initiating activity's content
        // view.
        assertEquals(initiate.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0),
            state.getRootView().parent)
        assertTrue(RefreshTokenStore.getInstance().getRefreshToken().isNotEmpty())
    }

    @Test
    fun refusedCodeSendsTheBuyerToTheCheckoutPageInTheBrowser() {
        val (management, redirect) = signInPage()

        // The regex swaps only the code value, so "?code=abc&state=x" becomes
        // "?code=forged&state=x" and the token service refuses it.
        returnFromSignIn(management, redirect.replace(Regex("code=[^&]+"), "code=forged"))
        idleUntil { initiate.isFinishing }

        // Instead, the buyer is sent to the browser checkout page with token EC-7, and no root
        // view is ever set.
        assertEquals("https://www.sandbox.paypal.com/checkoutnow?redirect_uri=bravovan://xo.example&native_xo=1&token=EC-7",
            started().dataString)
        assertEquals(null, state.getRootView())
    }

    @Test
    fun plainStoredValueIsReadAndMovedUnderTheSecureKey() {
        val store = PrefsStore(app, "checkout-test")
        store.putPlain("refreshToken", "R1")

        // Reading the plain key returns its value and leaves "R1" under the key with the
        // _Encrypted suffix.
        assertEquals("R1", store.getValue("refreshToken", null))
        assertEquals("R1", store.getPlain("refreshToken_Encrypted", null))
    }

    @Test
    fun clearedValueIsNotReadAgain() {
        val store = PrefsStore(app, "checkout-test")
        store.setValue("refreshToken", "R1")

        // Setting null clears the entry, so the next read falls back to the default.
        store.setValue("refreshToken", null)

        assertEquals(null, store.getValue("refreshToken", null))
    }

    @Test
    fun signerSignsWithTheKeyItHandsOut() {
        val signer = SignerFactory.createSigner() as BaseSigner
        // The output of sign is read as a Base64 X.509 public key. Flag 0 is Base64.DEFAULT.
        val publicKey = java.security.KeyFactory.getInstance("EC").generatePublic(
            java.security.spec.X509EncodedKeySpec(android.util.Base64.decode(signer.sign("device"), 0)))

        val signature = signer.encodeSignature(signer.createSignature("device"), "device")

        val verifier = java.security.Signature.getInstance("SHA256withECDSA")
        verifier.initVerify(publicKey)
        // Kotlin's toByteArray uses UTF-8, matching the bytes that encodeSignature signed.
        verifier.update("device".toByteArray())
        assertTrue(verifier.verify(android.util.Base64.decode(signature, 0)))
    }

    @Test
    fun authClientKeepsItsSessionUntilANewOneStarts() {
        val client = AuthClient(app)
        // Repeated reads give the same id until startSession replaces it.
        val first = client.getSessionId()
        assertEquals(first, client.getSessionId())

        client.startSession("bravovan")

        assertNotEquals(first, client.getSessionId())
    }
}
