/*
 * Drives the five mission kinds through the home activity under Robolectric: each test opens a
 * kind's list from its home button, taps rows or details, and checks the screen shown, the toasts
 * and the started intents. The kinds table pairs each home button with its list and detail
 * fragment classes and with the name used both in subject texts and, lowercased, as the key of
 * that kind's missions array in the data the stub server is given. openList empties the back stack
 * first, so one activity can visit every kind in turn inside a loop. Tests that call serve do so
 * before opening any list, and pass the row count they served to openList.
 */
package app.mission

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.consultation.ConsultationFragment
import app.consultation.detail.ConsultationDetailFragment
import app.core.base.AppPreferences
import app.general.GeneralFragment
import app.general.detail.GeneralDetailFragment
import app.session.detail.SessionDetailFragment
import app.session.ui.SessionFragment
import app.visiting.VisitingFragment
import app.visiting.detail.VisitingDetailFragment
import app.writing.detail.WritingDetailFragment
import app.writings.WritingFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.SignedInBackend
import stubs.StubServer
import stubs.idleUntil
import stubs.screen
import stubs.tap
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MissionsTest {

    /**
     * Robolectric's application, used for strings, colors, preferences and the shadow that records
     * started activities.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tests close this rule's server, or replace it, to make requests fail or to serve changed
     * data.
     */
    @get:Rule
    val backend = SignedInBackend()
    private lateinit var home: HomeNavigationActivity

    /**
     * The name must match the subject prefix shown in the detail (e.g. "Writings mission 1") and,
     * lowercased, the missions key ("writings").
     */
    private class Kind(val button: Int, val list: Class<out Fragment>, val detail: Class<out Fragment>, val name: String)

    /**
     * Order matters: tests reach Consultation, Session, Visiting and Writings as kinds[0],
     * kinds[2], kinds[3] and kinds[4].
     */
    private val kinds = listOf(
        Kind(R.id.btConsultation, ConsultationFragment::class.java, ConsultationDetailFragment::class.java, "Consultation"),
        Kind(R.id.btGeneral, GeneralFragment::class.java, GeneralDetailFragment::class.java, "General"),
        Kind(R.id.btSession, SessionFragment::class.java, SessionDetailFragment::class.java, "Session"),
        Kind(R.id.btVisiting, VisitingFragment::class.java, VisitingDetailFragment::class.java, "Visiting"),
        Kind(R.id.btWriting, WritingFragment::class.java, WritingDetailFragment::class.java, "Writings")
    )

    @Before
    fun openHome() {
        home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
    }

    /**
     * Returns the list once the kind's list fragment is the screen and its adapter holds exactly
     * rows items; the default of 2 is for the unchanged data.
     */
    private fun openList(kind: Kind, rows: Int = 2): RecyclerView {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so each loop iteration taps
        // the next kind's button from the same root, not from the previous kind's list or detail.
        home.supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        home.findViewById<android.view.View>(kind.button).tap()
        // Every kind uses the same recycler id, so the fragment class check keeps the previous
        // kind's list from meeting this condition.
        idleUntil { kind.list.isInstance(home.screen) && home.findViewById<RecyclerView>(R.id.recyclerSession)?.adapter?.itemCount == rows }
        return home.findViewById(R.id.recyclerSession)
    }

    private fun openDetail(kind: Kind, list: RecyclerView) {
        list.rowButton(0, R.id.ibView).tap()
        // A non-empty subject is taken as the sign that the detail has finished loading.
        idleUntil { kind.detail.isInstance(home.screen) && home.findViewById<TextView>(R.id.txtSubject)?.text?.isNotEmpty() == true }
    }

    /** Runs the app for a second, so that whatever else is coming has come. */
    private fun settle() {
        // Uses wall-clock time, not the looper clock, so work on other threads that posts back to
        // the main thread has a real second to arrive.
        val end = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Runs the action and asserts that it shows exactly one toast, [text] if given. */
    private fun assertOneToast(text: String? = null, action: () -> Unit) {
        // Counting from a snapshot means toasts from earlier kinds in the same test don't count.
        val toasts = ShadowToast.shownToastCount()
        action()
        idleUntil { ShadowToast.shownToastCount() > toasts }
        // The wait ends at the first new toast; the settle gives a duplicate time to show up
        // before the exact count is checked.
        settle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        // Only the latest toast's text is compared, and only when text is given.
        text?.let { assertEquals(it, ShadowToast.getTextOfLatestToast()) }
    }

    /** Serves [rows] missions of each kind, from the seeded first one, changed by [change]. */
    private fun serve(rows: Int, change: (Int, JSONObject) -> Unit) {
        // The old server is closed before the new one is set, and the new one rewrites each kind's
        // array in the data it serves.
        backend.server.close()
        backend.server = StubServer(app) { data ->
            for (kind in kinds) {
                val missions = data.getJSONObject("missions").getJSONArray(kind.name.lowercase())
                // The first mission is kept as a string so that each row below is a fresh
                // JSONObject and change never edits a shared one.
                val first = missions.getJSONObject(0).toString()
                // remove(0) shifts the rest down, so this empties the array one element at a time.
                while (missions.length() > 0) missions.remove(0)
                // change gets the 0-based row index and the copy; rows = 24 gives indices 0 to 23.
                repeat(rows) { missions.put(JSONObject(first).apply { change(it, this) }) }
            }
        }
    }

    private fun RecyclerView.rowButton(position: Int, id: Int): android.view.View {
        // The adapter can report items before the layout binds their holders, so this waits for
        // the holder before the !! on the next line.
        idleUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /** Taps the button and waits for the file it names to be downloaded and opened. */
    private fun assertFileOpened(button: android.view.View) {
        // Expects a success toast and then a chooser as the next started activity; reading
        // nextStartedActivity takes it off the queue.
        val toasts = ShadowToast.shownToastCount()
        button.tap()
        idleUntil { ShadowToast.shownToastCount() > toasts }
        assertEquals(app.getString(R.string.message_file_success), ShadowToast.getTextOfLatestToast())
        val started = shadowOf(app).nextStartedActivity
        // The message carries the started intent, so a failure shows what was launched instead.
        assertEquals("started: $started", Intent.ACTION_CHOOSER, started?.action)
    }

    @Test
    fun eachListOpensItsMissionDetail() {
        for (kind in kinds) {
            openList(kind).rowButton(0, R.id.ibView).tap()
            idleUntil { kind.detail.isInstance(home.screen) &&
                home.findViewById<TextView>(R.id.txtSubject)?.text?.toString() == "${kind.name} mission 1" }
        }
    }

    @Test
    fun detailReportIsDownloadedAndOpened() {
        for (kind in kinds) {
            openList(kind).rowButton(0, R.id.ibView).tap()
            idleUntil { kind.detail.isInstance(home.screen) && home.findViewById<TextView>(R.id.txtSubject)?.text?.isNotEmpty() == true }
            assertFileOpened(home.findViewById(R.id.ibReportAttach1))
        }
    }

    @Test
    fun rowHeadShowsAndHidesItsDetails() {
        for (kind in kinds) {
            val head = openList(kind).rowButton(0, R.id.layoutExpandCol)
            // The content layout is looked up from the head's parent, so it belongs to the same
            // row.
            val details = (head.parent as android.view.View).findViewById<android.view.View>(R.id.layoutContent)
            // The starting state is read rather than assumed; two taps must flip it and then
            // restore it.
            val shown = details.isShown
            head.tap()
            assertEquals(!shown, details.isShown)
            head.tap()
            assertEquals(shown, details.isShown)
        }
    }

    @Test
    fun visitingDetailOpensWithoutAttachments() {
        // kinds[3] is Visiting; position 1 is the second mission, whose detail must hide the
        // attachment container.
        openList(kinds[3]).rowButton(1, R.id.ibView).tap()
        idleUntil { home.screen is VisitingDetailFragment &&
            home.findViewById<TextView>(R.id.txtSubject)?.text?.toString() == "Visiting mission 2" }
        assertFalse(home.findViewById<android.view.View>(R.id.layoutAttachContainer).isShown)
    }

    @Test
    fun sessionRowOpensTheEserviceOfItsCase() {
        // kinds[2] is Session; tapping the first row's e-service number must open that e-service's
        // detail.
        openList(kinds[2]).rowButton(0, R.id.txtEServiceNo).tap()
        idleUntil { home.screen is app.eservice.detail.EserviceDetailFragment &&
            home.findViewById<TextView>(R.id.txtEServiceNumber)?.text?.toString() == "ES-2026-001" }
    }

    @Test
    fun userWithoutMissionsIsToldSo() {
        // Sets the stored user id after home has opened and before the writings list is requested,
        // and expects the no-result toast.
        AppPreferences(app).userId = "9"
        home.findViewById<android.view.View>(R.id.btWriting).tap()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.no_result_found) }
    }

    @Test
    fun eachDownloadOpensItsFileOnce() {
        // One tap must give exactly one success toast and one chooser, and nothing after it; the
        // second nextStartedActivity read returns null only if a single activity was started.
        fun assertOpensOnce(button: android.view.View) {
            assertOneToast(app.getString(R.string.message_file_success)) { button.tap() }
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity?.action)
            assertEquals(null, shadowOf(app).nextStartedActivity)
        }
        for (kind in kinds) {
            val list = openList(kind)
            // Each button is tapped twice, so a tap that also repeats work left by the earlier one
            // fails the check.
            repeat(2) { assertOpensOnce(list.rowButton(0, R.id.ibDownload)) }
            openDetail(kind, list)
            repeat(2) { assertOpensOnce(home.findViewById(R.id.ibReportAttach1)) }
        }
    }

    @Test
    fun failedRequestsAreReportedOnce() {
        val failed = app.getString(R.string.message_something_went_wrong)
        for (kind in kinds) {
            val list = openList(kind)
            // With the server closed, each of the three actions below must give exactly one
            // failure toast.
            backend.server.close()
            assertOneToast(failed) { list.rowButton(0, R.id.ibDownload).tap() }
            // After the failed download, the latest dialog must no longer be showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertOneToast(failed) { list.rowButton(0, R.id.ibView).tap() }
            // After the failed detail load, the progress bar must be hidden.
            assertFalse(home.findViewById<android.view.View>(R.id.progressBar).isShown)
            assertOneToast(failed) { home.onBackPressed() }
            // A server with unchanged data lets the next kind's list load.
            backend.server = StubServer(app)
        }
    }

    @Test
    fun detailShownAgainListsItsAttachmentsOnce() {
        for (kind in kinds.filter { it.name != "Session" }) {
            openDetail(kind, openList(kind))
            // Going to the profile and back shows the detail again; after the settle its
            // attachment container must hold exactly one child, not one more each time it is
            // shown.
            home.findViewById<android.view.View>(R.id.btSettings).tap()
            idleUntil { home.screen is app.profile.ProfileFragment }
            home.onBackPressed()
            idleUntil { kind.detail.isInstance(home.screen) && home.findViewById<TextView>(R.id.txtSubject)?.text?.isNotEmpty() == true }
            settle()
            assertEquals(1, home.findViewById<android.view.ViewGroup>(R.id.layoutAttachContainer).childCount)
        }
    }

    @Test
    fun recycledRowsShowTheirOwnDueTime() {
        // The first half is overdue, the second half open with no end yet.
        val overdue = System.currentTimeMillis() / 1000 - 86_400
        serve(24) { row, mission ->
            mission.put("id", "${row + 1}").put("epoc_time", if (row < 12) overdue else 0)
                .put("session_end_date", if (row < 12) "2026-12-16" else "")
        }
        for (kind in kinds) {
            val list = openList(kind, 24)
            // Scrolled as a finger does, so rows leaving the top are used again below.
            while (list.findViewHolderForAdapterPosition(23) == null) {
                // Steps of 100 pixels with the looper idled after each step let the list bind and
                // recycle holders on the way down.
                list.scrollBy(0, 100)
                shadowOf(Looper.getMainLooper()).idle()
            }
            for (row in 12..23) {
                // Rows that no holder shows at the end are skipped.
                val due = list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<TextView>(R.id.txtDueTime) ?: continue
                // An open row must show empty text in black, even when its holder showed an
                // overdue row before.
                assertEquals("", due.text.toString())
                assertEquals(app.getColor(R.color.colorBlack), due.currentTextColor)
            }
        }
    }

    @Test
    fun countdownsStopWhenTheListCloses() {
        for (kind in kinds) {
            val list = openList(kind)
            // The view is kept after the list is left, so it can be checked while the detail is on
            // top.
            val due = list.rowButton(0, R.id.txtDueTime) as TextView
            idleUntil { due.text.isNotEmpty() }
            openDetail(kind, list)
            val shown = due.text.toString()
            // idleFor moves the looper clock on three seconds; a countdown still posting ticks to
            // this view would change its text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertEquals(shown, due.text.toString())
        }
    }

    @Test
    fun writingWithoutAnEndTimeShowsItsEndDateAlone() {
        // Every served mission loses session_end_time; the date label must then show the end date
        // alone after two spaces.
        serve(1) { _, mission -> mission.remove("session_end_time") }
        openDetail(kinds[4], openList(kinds[4], 1))
        assertEquals("  2026-12-21", home.findViewById<TextView>(R.id.txtDateTime).text.toString())
    }

    @Test
    fun rowDownloadOpensTheMissionFile() {
        // kinds[0] is Consultation; its first row's download button must open the file.
        assertFileOpened(openList(kinds[0]).rowButton(0, R.id.ibDownload))
    }
}
