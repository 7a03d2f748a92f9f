package com.bravovan.android

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import app.core.base.AppPreferences
import app.login.LoginFragment
import app.version.ForceUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import stubs.idleUntil
import stubs.screen
import java.time.Duration
import stubs.tap

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun splashLeadsToLanguageThenMainWithTheChosenLanguage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Moving the clock by the splash delay fires the splash's posted start of the language
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelayMillis.toLong()))
        val languageIntent = shadowOf(splash).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, languageIntent.component!!.className)

        val language = Robolectric.buildActivity(LanguageActivity::class.java, languageIntent).setup().get()
        // The tap goes through touch events, so the button must be shown and carry a label.
        language.findViewById<Button>(R.id.btnAr).tap()
        val mainIntent = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        // A fresh AppPreferences reading "ar" shows the choice was stored, not only applied.
        assertEquals("ar", AppPreferences(app).language)
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        // No StubServer runs here, so MainActivity routes as with an unreachable backend and lands
        // on the login screen, whose label must come out in Arabic.
        idleUntil { main.screen is LoginFragment }
        assertEquals("تسجيل الدخول", main.findViewById<Button>(R.id.btnLogin).text.toString())
    }

    @Test
    fun leavingTheSplashOpensNothingLater() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.get().onBackPressed()
        splash.pause().stop().destroy()
        // After the back press and teardown the delay runs out; the delayed start must have been
        // dropped, so nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelayMillis.toLong()))
        assertEquals(null, shadowOf(splash.get()).nextStartedActivity)
    }

    /** Starts MainActivity and waits for the fragment it routes to. */
    private fun route(): Fragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A wall-clock deadline, since the route waits on a socket to the Python process; idling
        // alone would not see the reply arrive.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Any fragment the manager holds counts, not only the one in frame_container.
            main.supportFragmentManager.fragments.firstOrNull()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("MainActivity routed nowhere")
    }

    private fun routeWith(settings: Map<String, Any>) = StubServer(app, settings).use { route() }

    @Test
    fun newerForcedVersionShowsTheUpdateDialog() {
        // Together the three cases show that only a newer version (36 over 35) with force_update
        // true gives the dialog; 35 forced and 36 optional both lead to login.
        assertTrue(routeWith(mapOf("version" to 36, "force_update" to true)) is ForceUpdateDialog)
    }

    @Test
    fun currentVersionOpensTheLoginScreen() {
        assertTrue(routeWith(mapOf("version" to 35, "force_update" to true)) is LoginFragment)
    }

    @Test
    fun unreachableBackendOpensTheLoginScreen() {
        // Nothing listens on the API port, so the check fails and routing falls back to login.
        assertTrue(route() is LoginFragment)
    }

    @Test
    fun newerOptionalVersionOpensTheLoginScreen() {
        assertTrue(routeWith(mapOf("version" to 36, "force_update" to false)) is LoginFragment)
    }
}
