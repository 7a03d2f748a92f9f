/*
 * Robolectric tests for the signed-in case list, with its status badges and row expansion, and for
 * the case detail screen and its tabs. They also cover the public e-service screens that
 * MainActivity shows when signed out. The SignedInBackend rule supplies a running StubServer, and
 * serve() swaps it for one whose "cases" array a test has edited. serve() must therefore run
 * before cases() builds the activity that fetches the list. cases() opens the list from the home
 * button and waits for the expected item count, and row(), open() and scrollUntil() bring a given
 * row on screen.
 */
package app.eservice

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.base.AppPreferences
import app.eservice.dashboard.EserviceListFragment
import app.eservice.detail.EserviceDetailFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.MainActivity
import com.bravovan.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.SignedInBackend
import stubs.StubServer
import stubs.idleUntil
import stubs.screen
import app.eservice.dashboard.EserviceDetailFragment as PublicEserviceFragment
import stubs.tap

@RunWith(RobolectricTestRunner::class)
class EserviceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)
    @get:Rule
    val backend = SignedInBackend()

    /**
     * The default count of 3 matches the cases the stub serves unchanged; callers that add cases
     * must pass the new total, or the wait never ends.
     */
    private fun cases(count: Int = 3): Pair<HomeNavigationActivity, RecyclerView> {
        val home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
        home.findViewById<View>(R.id.btEservices).tap()
        idleUntil { home.screen is EserviceFragment && home.findViewById<RecyclerView>(R.id.recyclerSession)?.adapter?.itemCount == count }
        return home to home.findViewById(R.id.recyclerSession)
    }

    private fun serve(change: (org.json.JSONArray) -> Unit) {
        // Closes the rule's current server before starting its replacement, which is stored back
        // in the rule.
        backend.server.close()
        // The change sees only the "cases" array of the server's data.
        backend.server = StubServer(app) { change(it.getJSONArray("cases")) }
    }

    /** Scrolls as a finger does, a little at a time, until [position] shows. */
    private fun RecyclerView.scrollUntil(position: Int, by: Int) {
        // Loops until the row is bound, idling the main looper after each step so layout runs; it
        // never returns if the position cannot be reached.
        while (findViewHolderForAdapterPosition(position) == null) {
            scrollBy(0, by)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    private fun RecyclerView.row(position: Int): View {
        // scrollToPosition jumps straight to the row, unlike scrollUntil, and the layout is
        // awaited before the holder is read.
        scrollToPosition(position)
        idleUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The row with its actions shown, as a tap on its head shows them. */
    private fun RecyclerView.open(position: Int) = row(position).apply { findViewById<View>(R.id.layoutExpandCol).tap() }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun casesShowTheirStatusBadge() {
        val (_, list) = cases()
        // With unchanged data, rows 0, 1 and 2 show the approved, pending and rejected badges, and
        // the rejected row shows no approved badge.
        assertTrue(list.row(0).shows(R.id.txtApprove))
        assertTrue(list.row(1).shows(R.id.txtPending))
        assertTrue(list.row(2).shows(R.id.txtReject))
        assertFalse(list.row(2).shows(R.id.txtApprove))
    }

    @Test
    fun caseWithNeitherACaseNorARejectionIsApproved() {
        // Sets is_reject to "0" on the first case, and both the list row and the dashboard's
        // e-service list must still show it approved.
        serve { it.getJSONObject(0).put("is_reject", "0") }
        assertTrue(cases().second.row(0).shows(R.id.txtApprove))
        // A second activity is built to check the dashboard's own list of cases against the same
        // rule.
        val home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
        home.findViewById<View>(R.id.btDashboard).tap()
        idleUntil { home.findViewById<View>(R.id.btEService) != null }
        home.findViewById<View>(R.id.btEService).tap()
        idleUntil { home.findViewById<RecyclerView>(R.id.recyclerEservices)?.adapter?.itemCount == 3 }
        assertTrue(home.findViewById<RecyclerView>(R.id.recyclerEservices).row(0).shows(R.id.txtApprove))
    }

    @Test
    fun openedCaseStaysOpenAndOnlyItWhenRowsAreUsedAgain() {
        // Adds nine copies of the first case with ids 4 to 12, giving 12 cases, so scrolling must
        // reuse row views.
        serve { cases -> repeat(9) { cases.put(org.json.JSONObject(cases.getJSONObject(0).toString()).put("id", "${it + 4}")) } }
        val (_, list) = cases(12)
        list.open(0)
        // Steps of 100 px down to the last row make the opened row's view get reused for other
        // positions.
        list.scrollUntil(11, 100)
        // Rows not bound at the moment are skipped. Any bound row other than 0 must be collapsed,
        // so the expanded state does not travel with a reused view.
        for (position in 1..11) {
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            assertFalse(row.shows(R.id.layoutContent))
        }
        // Scrolling back, row 0 must still show its expanded content.
        list.scrollUntil(0, -100)
        assertTrue(list.row(0).shows(R.id.layoutContent))
    }

    @Test
    fun leavingJustAfterTheDataTabIsFine() {
        val (home, list) = cases()
        list.open(0).findViewById<View>(R.id.btViewEservice).tap()
        idleUntil { home.findViewById<TextView>(R.id.txtEServiceNumber)?.text?.toString() == "ES-2026-001" }
        val dataTab = home.findViewById<View>(R.id.layoutDataHead)
        dataTab.tap()
        // Tapped once more, and Back within the 100 ms the tab waits before it scrolls its header.
        dataTab.performClick()
        home.onBackPressed()
        // Advancing the clock by 200 ms runs the delayed header scroll after the detail screen is
        // gone; the test passes when this ends on the list screen without an exception.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertTrue(home.screen is EserviceFragment)
    }

    @Test
    fun createButtonOpensTheNewCaseForm() {
        val (home, _) = cases()
        home.findViewById<View>(R.id.btCreateEservice).tap()
        idleUntil { home.screen is app.eservice.edit.EserviceEditFragment }
    }

    @Test
    fun rejectedBadgeShowsTheNoteUntilDone() {
        val (_, list) = cases()
        list.row(2).findViewById<View>(R.id.layoutStatus).tap()
        // The reason text comes from the third case's data in the stub.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Missing contract copy", dialog.findViewById<TextView>(R.id.txtRejectReason).text.toString())
        dialog.findViewById<View>(R.id.btnDone).tap()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun caseDetailShowsItsFieldsAndOpensAttachments() {
        val (home, list) = cases()
        list.open(1).findViewById<View>(R.id.btViewEservice).tap()
        idleUntil { home.screen is EserviceDetailFragment &&
            home.findViewById<TextView>(R.id.txtEServiceNumber)?.text?.toString() == "ES-2026-002" }
        val documents = home.findViewById<LinearLayout>(R.id.layoutDocument)
        // Only some document rows have a download button, so the first row that has one is chosen.
        val row = (0 until (documents as ViewGroup).childCount).map { documents.getChildAt(it) }
            .first { it.findViewById<View>(R.id.btDownload) != null }
        row.findViewById<View>(R.id.btDownload).tap()
        // A download ends in a chooser intent; peek reads it without removing it from the queue.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
    }

    @Test
    fun detailTabsSwitchTheirContent() {
        val (home, list) = cases()
        list.open(0).findViewById<View>(R.id.btViewEservice).tap()
        idleUntil { home.findViewById<TextView>(R.id.txtEServiceNumber)?.text?.toString() == "ES-2026-001" }
        home.findViewById<View>(R.id.layoutDataHead).tap()
        // Searching from the decor view covers the whole window, so shows() finds both tab bodies.
        assertTrue(home.window.decorView.shows(R.id.layoutData))
        assertFalse(home.window.decorView.shows(R.id.layoutDocument))
        home.findViewById<View>(R.id.layoutDocHead).tap()
        assertTrue(home.window.decorView.shows(R.id.layoutDocument))
        assertFalse(home.window.decorView.shows(R.id.layoutData))
    }

    @Test
    fun failedPublicEservicesAreReported() {
        // With the server closed, the public e-service request fails; the expected outcome is the
        // generic error toast and a hidden progress bar.
        backend.server.close()
        // Signed out, MainActivity shows the public screens rather than the home activity.
        prefs.loggedIn = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.screen != null }
        main.findViewById<View>(R.id.btEService).tap()
        idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == app.getString(R.string.message_something_went_wrong) }
        assertFalse(main.findViewById<View>(R.id.progressBar).isShown)
    }

    @Test
    fun publicEservicesOpenTheirDescription() {
        prefs.loggedIn = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.screen != null }
        main.findViewById<View>(R.id.btEService).tap()
        // The stub serves two public services, so two children show that the list has loaded.
        idleUntil { main.screen is EserviceListFragment && main.findViewById<LinearLayout>(R.id.layoutContent).childCount == 2 }
        main.findViewById<LinearLayout>(R.id.layoutContent).getChildAt(0).tap()
        idleUntil { main.screen is PublicEserviceFragment }
        assertEquals("Litigation", main.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertTrue(main.findViewById<TextView>(R.id.txtDetail).text.contains("We represent you in court."))
    }
}
