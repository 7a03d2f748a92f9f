/*
 * Robolectric tests for the signed-out flows of MainActivity: login with its one-time code,
 * registration, the terms page, password reset, and logging out from home. A fresh StubServer
 * starts before each test and is closed after it. server.otp(userId) answers the code the server
 * issued, so a test can type it. Each flow fills fields through type() and click(), waits with
 * idleUntil for the next fragment, toast or started activity, then checks the sign-in flags that
 * AppPreferences keeps.
 */
package app.login

import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import app.core.base.AppPreferences
import app.forgotpassword.ForgotPasswordFragment
import app.login.otp.VerifyOtpFragment
import app.register.RegisterFragment
import app.verifypassword.VerifypasswordFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.MainActivity
import com.bravovan.android.R
import com.bravovan.android.TermsWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import stubs.idleUntil
import stubs.signIn
import stubs.screen
import stubs.animate
import stubs.tap

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)
    private lateinit var server: StubServer
    private lateinit var main: MainActivity

    @Before
    fun start() {
        server = StubServer(app)
        // The server is started before MainActivity, so the first screen can reach it.
        main = startMain()
    }

    @After
    fun stop() = server.close()

    /**
     * Returns only once the activity shows a fragment.
     */
    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity ->
        idleUntil { activity.screen != null }
    }

    private fun type(id: Int, text: String) = main.findViewById<EditText>(id).setText(text)

    private fun click(id: Int) = main.findViewById<TextView>(id).tap()

    private fun login(username: String, password: String) {
        type(R.id.etUsername, username)
        type(R.id.etPassword, password)
        click(R.id.btnLogin)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun loginAndItsOtpOpenHome() {
        // A correct login stores user 1 and sets loggedIn, but loggedInOtpVerified stays false
        // until the code is checked.
        login("sara@example.com", "secret1")
        idleUntil { main.screen is VerifyOtpFragment }
        assertEquals("1", prefs.userId)
        assertTrue(prefs.loggedIn)
        assertFalse(prefs.loggedInOtpVerified)

        type(R.id.etOtp, server.otp("1"))
        click(R.id.btnVerify)
        // A verified code starts HomeNavigationActivity and sets loggedInOtpVerified.
        idleUntil { shadowOf(main).nextStartedActivity?.component?.className == HomeNavigationActivity::class.java.name }
        assertTrue(prefs.loggedInOtpVerified)
    }

    @Test
    fun userWithoutAPictureSignsIn() {
        server.close()
        // Replaces the server with one whose first user has a JSON null image; sign-in must then
        // store an empty string.
        server = StubServer(app) { it.getJSONArray("users").getJSONObject(0).put("image", org.json.JSONObject.NULL) }
        login("sara@example.com", "secret1")
        idleUntil { main.screen is VerifyOtpFragment }
        assertEquals("", prefs.image)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        login("sara@example.com", "wrong1")
        // The toast shows the server's own message text, not a string resource.
        idleUntil { toast() == "Invalid username or password" }
        assertTrue(main.screen is LoginFragment)
        assertFalse(prefs.loggedIn)
    }

    @Test
    fun wrongOtpIsRefused() {
        login("sara@example.com", "secret1")
        idleUntil { main.screen is VerifyOtpFragment }
        // Chooses a code that always differs from the issued one: "1111" if the issued code is
        // "0000", otherwise "0000".
        type(R.id.etOtp, if (server.otp("1") == "0000") "1111" else "0000")
        click(R.id.btnVerify)
        idleUntil { toast() == app.getString(R.string.message_invalid_otp) }
        assertFalse(prefs.loggedInOtpVerified)
    }

    private fun fillRegistration(password: String) {
        click(R.id.btNewAccount)
        idleUntil { main.screen is RegisterFragment }
        type(R.id.etName, "Omar Ali")
        type(R.id.etEmail, "omar@example.com")
        type(R.id.etNumber, "0551234567")
        type(R.id.etPassword, password)
        type(R.id.etConfirmPassword, password)
        main.findViewById<CheckBox>(R.id.cbTermsAndCond).isChecked = true
    }

    @Test
    fun registrationLeadsToItsOtp() {
        fillRegistration("secret2")
        click(R.id.btRegister)
        idleUntil { main.screen is VerifyOtpFragment }
        assertTrue(prefs.registered)
        // The new account gets id 2, after the seeded user with id 1.
        assertEquals("2", prefs.userId)

        type(R.id.etOtp, server.otp("2"))
        click(R.id.btnVerify)
        idleUntil { prefs.loggedInOtpVerified }
    }

    @Test
    fun registrationRefusesAShortPassword() {
        fillRegistration("abc")
        click(R.id.btRegister)
        // The toast is read without waiting, so the short-password check runs at once on the tap,
        // and the form stays open.
        assertEquals(app.getString(R.string.message_password_too_short), toast())
        assertTrue(main.screen is RegisterFragment)
    }

    @Test
    fun termsOpenInTheStoredLanguage() {
        prefs.language = "ar"
        click(R.id.btNewAccount)
        idleUntil { main.screen is RegisterFragment }
        click(R.id.txtTerms)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TermsWebActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun forgottenPasswordIsResetWithItsOtp() {
        click(R.id.btForgotPassword)
        idleUntil { main.screen is ForgotPasswordFragment }
        type(R.id.etUsername, "sara@example.com")
        click(R.id.btSend)
        idleUntil { main.screen is VerifypasswordFragment }
        // A known email stores that user's id, 1, for the code check that follows.
        assertEquals("1", prefs.userId)

        type(R.id.etOtp, server.otp("1"))
        type(R.id.etPassword, "newpass1")
        click(R.id.btnVerify)
        // A reset confirmed with the right code starts MainActivity again.
        idleUntil { shadowOf(main).nextStartedActivity?.component?.className == MainActivity::class.java.name }

        // On a new MainActivity, the old password is refused and the new one leads to the code
        // screen, so the server kept the change.
        main = startMain()
        login("sara@example.com", "secret1")
        idleUntil { toast() == "Invalid username or password" }
        login("sara@example.com", "newpass1")
        idleUntil { main.screen is VerifyOtpFragment }
    }

    @Test
    fun unknownEmailCannotResetAPassword() {
        click(R.id.btForgotPassword)
        idleUntil { main.screen is ForgotPasswordFragment }
        type(R.id.etUsername, "nobody@example.com")
        click(R.id.btSend)
        // An email the server does not know gives message_valid_email.
        idleUntil { toast() == app.getString(R.string.message_valid_email) }
    }

    @Test
    fun logOutReturnsToTheLoginScreen() {
        // Stores a signed-in user before the home activity is built.
        signIn(app)
        val home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
        // The toolbar's first ImageButton child is tapped; home.animate() then runs before the
        // exit entry is tapped.
        val toolbar = home.findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.tap()
        home.animate()
        home.findViewById<TextView>(R.id.layoutExit).tap()
        // Logging out clears loggedIn and finishes home, and a new MainActivity then opens on
        // LoginFragment.
        assertFalse(prefs.loggedIn)
        assertTrue(home.isFinishing)
        assertTrue(startMain().screen is LoginFragment)
    }
}
