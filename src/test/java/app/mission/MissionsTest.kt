package app.mission

import android.content.Intent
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
import org.robolectric.shadows.ShadowToast
import stubs.SignedInBackend
import stubs.idleUntil
import stubs.screen
import stubs.tap

@RunWith(RobolectricTestRunner::class)
class MissionsTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = SignedInBackend()
    private lateinit var home: HomeNavigationActivity

    private class Kind(val button: Int, val list: Class<out Fragment>, val detail: Class<out Fragment>, val name: String)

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

    private fun openList(kind: Kind): RecyclerView {
        home.supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        home.findViewById<android.view.View>(kind.button).tap()
        idleUntil { kind.list.isInstance(home.screen) && home.findViewById<RecyclerView>(R.id.recyclerSession)?.adapter?.itemCount == 2 }
        return home.findViewById(R.id.recyclerSession)
    }

    private fun RecyclerView.rowButton(position: Int, id: Int): android.view.View {
        idleUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /** Taps the button and waits for the file it names to be downloaded and opened. */
    private fun assertFileOpened(button: android.view.View) {
        val toasts = ShadowToast.shownToastCount()
        button.tap()
        idleUntil { ShadowToast.shownToastCount() > toasts }
        assertEquals(app.getString(R.string.message_file_success), ShadowToast.getTextOfLatestToast())
        val started = shadowOf(app).nextStartedActivity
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
            val details = (head.parent as android.view.View).findViewById<android.view.View>(R.id.layoutContent)
            val shown = details.isShown
            head.tap()
            assertEquals(!shown, details.isShown)
            head.tap()
            assertEquals(shown, details.isShown)
        }
    }

    @Test
    fun visitingDetailOpensWithoutAttachments() {
        openList(kinds[3]).rowButton(1, R.id.ibView).tap()
        idleUntil { home.screen is VisitingDetailFragment &&
            home.findViewById<TextView>(R.id.txtSubject)?.text?.toString() == "Visiting mission 2" }
        assertFalse(home.findViewById<android.view.View>(R.id.layoutAttachContainer).isShown)
    }

    @Test
    fun sessionRowOpensTheEserviceOfItsCase() {
        openList(kinds[2]).rowButton(0, R.id.txtEServiceNo).tap()
        idleUntil { home.screen is app.eservice.detail.EserviceDetailFragment &&
            home.findViewById<TextView>(R.id.txtEServiceNumber)?.text?.toString() == "ES-2026-001" }
    }

    @Test
    fun userWithoutMissionsIsToldSo() {
        AppPreferences(app).userId = "9"
        home.findViewById<android.view.View>(R.id.btWriting).tap()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.no_result_found) }
    }

    @Test
    fun rowDownloadOpensTheMissionFile() {
        assertFileOpened(openList(kinds[0]).rowButton(0, R.id.ibDownload))
    }
}
