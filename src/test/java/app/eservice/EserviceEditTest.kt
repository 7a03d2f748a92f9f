package app.eservice

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.base.AppPreferences
import app.eservice.edit.EserviceEditFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import stubs.idleUntil
import stubs.screen
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EserviceEditTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeNavigationActivity

    @Before
    fun signIn() {
        AppPreferences(app).apply {
            userId = "1"
            loggedIn = true
            loggedInOtpVerified = true
        }
        home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
    }

    private fun toast(text: Int) = idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(text) }

    private fun newCaseForm(): EserviceEditFragment {
        home.findViewById<View>(R.id.btCreateEservice).performClick()
        idleUntil { home.screen is EserviceEditFragment && home.findViewById<Spinner>(R.id.txtBranch)?.adapter?.count == 2 }
        home.findViewById<TextView>(R.id.txtEServiceStartDate).text = "25/12/2026"
        return home.screen as EserviceEditFragment
    }

    @Test
    fun newCaseIsSaved() = StubServer(app).use { server ->
        newCaseForm()
        home.findViewById<View>(R.id.btSave).performClick()
        toast(R.string.message_eservice_save_success)
        assertEquals(true, server.log().contains("case 4 saved with 0 files"))
    }

    @Test
    fun uploadedDocumentJoinsTheNewCase() = StubServer(app).use { server ->
        val form = newCaseForm()
        val document = File.createTempFile("passport", ".pdf").apply { writeText("passport") }
        form.onActivityResult(form.documentRequestCode, Activity.RESULT_OK, Intent().putExtra("File", document.path))
        idleUntil { home.findViewById<LinearLayout>(R.id.layoutDocument).childCount == 1 }
        home.findViewById<View>(R.id.btSave).performClick()
        toast(R.string.message_eservice_save_success)
        assertEquals(true, server.log().contains("case 4 saved with 1 files"))
    }

    @Test
    fun caseNeedsBranchServiceAndType() {
        home.findViewById<View>(R.id.btCreateEservice).performClick()
        idleUntil { home.screen is EserviceEditFragment }
        home.findViewById<View>(R.id.btSave).performClick()
        toast(R.string.message_provide_data)
    }

    @Test
    fun existingCaseIsEdited() = StubServer(app).use { server ->
        home.findViewById<View>(R.id.btEservices).performClick()
        idleUntil { home.findViewById<RecyclerView>(R.id.recyclerSession)?.findViewHolderForAdapterPosition(0) != null }
        home.findViewById<RecyclerView>(R.id.recyclerSession).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.btEditEservice).performClick()
        idleUntil { home.screen is EserviceEditFragment &&
            home.findViewById<TextView>(R.id.txtEServiceNumber)?.text?.toString() == "ES-2026-001" }
        home.findViewById<View>(R.id.btSave).performClick()
        toast(R.string.message_data_uploaded)
        assertEquals(true, server.log().any { it.startsWith("case 1 saved") })
    }
}
