/*
 * Robolectric tests that drive the home and main screens against a stub backend. They tap views
 * and wait with idleUntil until lists reach the expected counts or screens change. They cover
 * chat, recent activities routed by type, toasts on failed loads, the dashboard's e-service tab
 * and community items. Some tests close the backend server or swap it for a StubServer that edits
 * its JSON before answering.
 */
package app.chat

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.community.CommunityFragment
import app.community.detail.DetailFragment
import app.community.list.ListFragment
import app.core.base.AppPreferences
import app.dashboard.DashboardFragment
import app.dashboard.activity.RecentActivitiesFragment
import app.eservice.DashboardEserviceFragment
import app.writing.detail.WritingDetailFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.MainActivity
import com.bravovan.android.R
import com.bravovan.android.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.SignedInBackend
import stubs.StubServer
import stubs.idleUntil
import stubs.screen
import stubs.tap
import stubs.tapRow

@RunWith(RobolectricTestRunner::class)
class ChatDashboardCommunityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tests set loggedIn false before building MainActivity to reach its signed-out screen.
     */
    private val prefs = AppPreferences(app)
    /**
     * Backend for the signed-in screens. Tests may close its server or replace it.
     */
    @get:Rule
    val backend = SignedInBackend()

    private fun home() = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()

    /**
     * May return null before the list's view exists, hence the safe calls inside the waits.
     */
    private fun HomeNavigationActivity.list(id: Int) = findViewById<RecyclerView>(id)

    @Test
    fun chatShowsTheHistoryAndSendsAMessage() {
        val home = home()
        home.findViewById<android.view.View>(R.id.btChat).tap()
        // The stub history has two messages. Sending one makes three and empties the input.
        idleUntil { home.list(R.id.recyclerChat)?.adapter?.itemCount == 2 }
        home.findViewById<EditText>(R.id.etMessage).setText("When is the hearing?")
        home.findViewById<android.view.View>(R.id.layoutSend).tap()
        idleUntil { home.list(R.id.recyclerChat).adapter?.itemCount == 3 }
        assertEquals("", home.findViewById<EditText>(R.id.etMessage).text.toString())
    }

    /** Opens the dashboard on its recent activities tab, which starts loading them. */
    private fun HomeNavigationActivity.recentActivities() {
        findViewById<android.view.View>(R.id.btDashboard).tap()
        idleUntil { supportFragmentManager.fragments.any { it is DashboardFragment } }
        val dashboard = screen as DashboardFragment
        // Either fragment manager may host the recent activities tab, so both are accepted.
        idleUntil { dashboard.childFragmentManager.findFragmentById(R.id.frame_dashboard) is RecentActivitiesFragment ||
            supportFragmentManager.findFragmentById(R.id.frame_dashboard) is RecentActivitiesFragment }
    }

    @Test
    fun recentActivityOpensTheScreenOfItsType() {
        val home = home()
        home.recentActivities()
        idleUntil { home.list(R.id.recyclerActivities)?.adapter?.itemCount == 2 }
        home.list(R.id.recyclerActivities).tapRow(0)
        idleUntil { home.screen is ChatFragment }
        // Row 0 of the stub data opens a chat whose id argument is "1".
        assertEquals("1", home.screen!!.arguments!!.getString(app.getString(R.string.key_id)))
    }

    @Test
    fun recentActivityOfAnUnknownTypeOpensNothing() {
        // The old server is closed first so that only the edited stub answers.
        backend.server.close()
        backend.server = StubServer(app) { data ->
            val notifications = data.getJSONArray("notifications")
            // The first entry becomes type "writings" with n_id 9, and the second becomes type
            // "note".
            notifications.getJSONObject(0).put("type", "writings").put("n_id", "9")
            notifications.getJSONObject(1).put("type", "note")
        }
        val home = home()
        home.recentActivities()
        idleUntil { home.list(R.id.recyclerActivities)?.adapter?.itemCount == 2 }
        home.list(R.id.recyclerActivities).tapRow(0)
        // A "writings" entry opens the writing detail. Back returns to the list.
        idleUntil { home.screen is WritingDetailFragment }
        home.onBackPressed()
        idleUntil { home.list(R.id.recyclerActivities)?.adapter?.itemCount == 2 }
        home.list(R.id.recyclerActivities).tapRow(1)
        // Checked right after the tap: a "note" entry leaves the dashboard in place.
        assertTrue(home.screen is DashboardFragment)
    }

    @Test
    fun failedLoadsAreReported() {
        // With the server closed, the recent activities load fails and the generic error toast
        // appears.
        backend.server.close()
        home().recentActivities()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.message_something_went_wrong) }
        // Resetting makes the second wait need a new toast rather than the first one.
        ShadowToast.reset()
        prefs.loggedIn = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.screen != null }
        main.findViewById<android.view.View>(R.id.btSocialRes).tap()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.message_something_went_wrong) }
    }

    @Test
    fun dashboardSwitchesToTheEserviceTab() {
        val home = home()
        home.findViewById<android.view.View>(R.id.btDashboard).tap()
        idleUntil { home.screen is DashboardFragment }
        home.findViewById<android.view.View>(R.id.btEService).tap()
        // The e-service tab may sit in either fragment manager.
        idleUntil { home.supportFragmentManager.fragments.any { it is DashboardEserviceFragment } ||
            (home.screen as DashboardFragment).childFragmentManager.fragments.any { it is DashboardEserviceFragment } }
    }

    /**
     * Opens the signed-out main screen and its community list, which has five items in the stub
     * data.
     */
    private fun communityGrid(): MainActivity {
        prefs.loggedIn = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.screen != null }
        main.findViewById<android.view.View>(R.id.btSocialRes).tap()
        idleUntil { main.screen is ListFragment && main.findViewById<RecyclerView>(R.id.rvData).adapter?.itemCount == 5 }
        return main
    }

    @Test
    fun communityItemsOpenTheirDetailOrLink() {
        val main = communityGrid()
        val grid = main.findViewById<RecyclerView>(R.id.rvData)
        // Row 3 opens WebActivity, row 4 fires a VIEW intent, and row 1 opens the detail titled
        // "Evidence".
        grid.tapRow(3)
        assertEquals(WebActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        grid.tapRow(4)
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        grid.tapRow(1)
        idleUntil { main.screen is DetailFragment }
        idleUntil { main.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "Evidence" }
    }

    @Test
    fun typedCommunityListOpensItsDetail() {
        val main = communityGrid()
        // With type "training", the stub returns one item, whose detail is "Contract basics".
        val typed = CommunityFragment().apply { arguments = Bundle().apply { putString("type", "training") } }
        // commitNow puts the fragment in place before the next line runs.
        main.supportFragmentManager.beginTransaction().replace(R.id.frame_container, typed).commitNow()
        idleUntil { main.findViewById<RecyclerView>(R.id.rvData)?.adapter?.itemCount == 1 }
        main.findViewById<RecyclerView>(R.id.rvData).tapRow(0)
        idleUntil { main.screen is DetailFragment }
        idleUntil { main.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "Contract basics" }
    }
}
