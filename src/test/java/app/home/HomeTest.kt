/*
 * Robolectric tests for HomeNavigationActivity's home menu, side drawer, toolbar, language switch
 * and landing-page extras, run against the SignedInBackend rule. home() builds and sets up a fresh
 * activity on each call, so a test that calls it several times counts activity starts. Fragment
 * changes happen asynchronously, so each check on stubs.screen is reached through idleUntil. The
 * one exception is landing pages, which are already in place after setup.
 */
package app.home

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.chat.ChatFragment
import app.consultation.ConsultationFragment
import app.core.base.AppPreferences
import app.dashboard.DashboardFragment
import app.eservice.EserviceFragment
import app.eservice.edit.EserviceEditFragment
import app.general.GeneralFragment
import app.general.detail.GeneralDetailFragment
import app.profile.ProfileFragment
import app.session.ui.SessionFragment
import app.visiting.VisitingFragment
import app.wallet.WalletFragment
import app.writing.detail.WritingDetailFragment
import app.writings.WritingFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.MainActivity
import com.bravovan.android.R
import com.codemybrainsout.ratingdialog.RatingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.SignedInBackend
import stubs.idleUntil
import stubs.screen
import stubs.tap

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)
    @get:Rule
    val backend = SignedInBackend()

    @Before
    fun nameUser() {
        // The greeting is expected to read "Welcome " followed by this stored value.
        prefs.token = "Sara Ahmed"
    }

    private fun home(intent: Intent = Intent(app, HomeNavigationActivity::class.java)) =
        Robolectric.buildActivity(HomeNavigationActivity::class.java, intent).setup().get()

    @Test
    fun homeMenuGreetsTheUser() {
        val home = home()
        assertTrue(home.screen is HomeFragment)
        assertEquals("Welcome Sara Ahmed", home.findViewById<TextView>(R.id.txtName).text.toString())
    }

    @Test
    fun everyThirdStartAsksForARating() {
        // The first two starts show no rating dialog, and the third does. The count carries across
        // separate activity instances, so it is kept outside the activity.
        home()
        home()
        assertTrue(ShadowDialog.getLatestDialog() !is RatingDialog)
        home()
        assertTrue(ShadowDialog.getLatestDialog() is RatingDialog)
    }

    @Test
    fun menuButtonsOpenTheirScreens() {
        val home = home()
        // Maps each menu button to the fragment class it must open.
        val screens = mapOf<Int, Class<out Fragment>>(
            R.id.btDashboard to DashboardFragment::class.java, R.id.btChat to ChatFragment::class.java,
            R.id.btEservices to EserviceFragment::class.java, R.id.btSession to SessionFragment::class.java,
            R.id.btWriting to WritingFragment::class.java, R.id.btGeneral to GeneralFragment::class.java,
            R.id.btVisiting to VisitingFragment::class.java, R.id.btConsultation to ConsultationFragment::class.java,
            R.id.btWallet to WalletFragment::class.java, R.id.btCreateEservice to EserviceEditFragment::class.java,
            R.id.imgProfile to ProfileFragment::class.java
        )
        for ((button, screen) in screens) {
            // Clearing the whole back stack returns to HomeFragment, so each button is tapped from
            // the home menu rather than from the screen the previous loop opened.
            home.supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            idleUntil { home.screen is HomeFragment }
            home.findViewById<android.view.View>(button).tap()
            // isInstance also accepts subclasses of the expected fragment.
            idleUntil { screen.isInstance(home.screen) }
        }
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        val home = home()
        val menu = home.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu
        val screens = mapOf<Int, Class<out Fragment>>(
            R.id.nav_settings to ProfileFragment::class.java, R.id.nav_notification to DashboardFragment::class.java,
            R.id.nav_eservice to EserviceFragment::class.java, R.id.nav_home to HomeFragment::class.java
        )
        for ((item, screen) in screens) {
            // Calls the drawer's listener directly instead of tapping the drawer.
            home.onNavigationItemSelected(menu.findItem(item))
            idleUntil { screen.isInstance(home.screen) }
        }
        // Exit finishes the activity and clears userId to an empty string.
        home.onNavigationItemSelected(menu.findItem(R.id.nav_exit))
        assertTrue(home.isFinishing)
        assertEquals("", prefs.userId)
    }

    @Test
    fun toolbarOpensDashboardAndProfile() {
        val home = home()
        home.findViewById<android.view.View>(R.id.btNotification).tap()
        idleUntil { home.screen is DashboardFragment }
        home.findViewById<android.view.View>(R.id.btSettings).tap()
        idleUntil { home.screen is ProfileFragment }
    }

    @Test
    fun languageToggleRestartsInArabic() {
        val home = home()
        // This button switches the stored language to Arabic and starts MainActivity again.
        home.findViewById<android.view.View>(R.id.btImport).tap()
        assertEquals("ar", prefs.language)
        assertEquals(MainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // A home started after the switch shows the dashboard label in Arabic, so the stored
        // language is applied when the activity starts.
        assertEquals("لوحة المتابعة", home().findViewById<TextView>(R.id.btDashboard).text.toString())
    }

    @Test
    fun landingPagesOpenTheScreenTheyName() {
        // Two sets of extras are read. landing_page "chat" and "writings" open ChatFragment and
        // WritingDetailFragment, while FromNotification with LandingPage "general" opens
        // GeneralDetailFragment and FromPayment opens WalletFragment.
        assertTrue(home(Intent(app, HomeNavigationActivity::class.java).putExtra("landing_page", "chat")).screen is ChatFragment)
        val fromNotification = Intent(app, HomeNavigationActivity::class.java)
            .putExtra("FromNotification", true).putExtra("LandingPage", "general")
        assertTrue(home(fromNotification).screen is GeneralDetailFragment)
        assertTrue(home(Intent(app, HomeNavigationActivity::class.java).putExtra("landing_page", "writings")).screen is WritingDetailFragment)
        assertTrue(home(Intent(app, HomeNavigationActivity::class.java).putExtra("FromPayment", true)).screen is WalletFragment)
    }
}
