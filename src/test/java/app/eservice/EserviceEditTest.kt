/*
 * Robolectric tests for the form that creates or edits an e-service case, driven from
 * HomeNavigationActivity against a StubServer that each test opens with use, so it is closed even
 * when an assertion fails. newCaseForm() opens the form from the home button, waits until the
 * branch spinner holds two entries and writes a start date. Each test then attaches documents or
 * audio, picks a date or taps Save. Outcomes are judged by toasts, by lines in the server log such
 * as "case 4 saved with N files", and by reading the saved case back from the server's view
 * endpoint.
 */
package app.eservice

import android.app.Activity
import android.os.Environment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.eservice.audio.RecorderActivity
import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog
import stubs.StubServer
import stubs.idleUntil
import stubs.signIn
import stubs.screen
import java.io.File
import org.json.JSONArray
import stubs.tap

@RunWith(RobolectricTestRunner::class)
class EserviceEditTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeNavigationActivity

    @Before
    fun signIn() {
        // Signing in must happen before the activity is built, so HomeNavigationActivity starts as
        // a signed-in user.
        signIn(app)
        home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
    }

    /**
     * Polls until the latest toast shows the given string resource; it waits rather than
     * asserting, because the save reply arrives asynchronously.
     */
    private fun toast(text: Int) = idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(text) }

    private fun newCaseForm(): EserviceEditFragment {
        home.findViewById<View>(R.id.btCreateEservice).tap()
        // The branch spinner is filled asynchronously, so a count of 2 shows that the form's data
        // has arrived before the test goes on.
        idleUntil { home.screen is EserviceEditFragment && home.findViewById<Spinner>(R.id.txtBranch)?.adapter?.count == 2 }
        // Writing the start date straight into the field, as day/month/year, gives Save a date
        // without opening a picker.
        home.findViewById<TextView>(R.id.txtEServiceStartDate).text = "25/12/2026"
        return home.screen as EserviceEditFragment
    }

    /** Taps the item of the open list dialog that shows the text. */
    private fun choose(text: String) {
        // The latest dialog must be a list AlertDialog. Its rows are laid out later, so the code
        // polls for children, and first() throws if no row shows the text.
        val items = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        idleUntil { items.childCount > 0 }
        (0 until items.childCount).map { items.getChildAt(it) as TextView }.first { it.text == text }.tap()
    }

    @Test
    fun newCaseIsSaved() = StubServer(app).use { server ->
        newCaseForm()
        home.findViewById<View>(R.id.btSave).tap()
        toast(R.string.message_eservice_save_success)
        // 4 is the id the stub gives the next new case, and 0 files means nothing was attached.
        assertEquals(true, server.log().contains("case 4 saved with 0 files"))
        // Reads the saved case back with a plain HTTP GET on the server's view endpoint.
        val saved = org.json.JSONObject(java.net.URL(app.getString(R.string.api_base_url) + "view_e_service/4").readText())
        // The case number joins the current year with the id zero-padded to three digits: id 4 in
        // year Y gives ES-Y-004.
        assertEquals("ES-${java.time.LocalDate.now().year}-004", saved.getJSONObject("result").getString("case_number"))
        assertEquals("CT-004", saved.getJSONObject("result").getString("contract_number"))
    }

    @Test
    fun uploadedDocumentJoinsTheNewCase() = StubServer(app).use { server ->
        newCaseForm()
        // Storage permission is granted before browsing, and the file is written to external
        // storage so the file list has something to show.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        File(Environment.getExternalStorageDirectory(), "passport.pdf").writeText("passport")
        home.findViewById<View>(R.id.layoutBrowse).tap()
        // The first dialog picks the FILE source; the second lists files, among them passport.pdf.
        choose("FILE")
        choose("passport.pdf")
        idleUntil { home.findViewById<LinearLayout>(R.id.layoutDocument).childCount == 1 }
        home.findViewById<View>(R.id.btSave).tap()
        toast(R.string.message_eservice_save_success)
        assertEquals(true, server.log().contains("case 4 saved with 1 files"))
    }

    @Test
    fun uploadedDocumentsCanBeDeletedAgain() = StubServer(app).use { server ->
        val form = newCaseForm()
        for (count in 1..2) {
            val document = File.createTempFile("passport", ".pdf").apply { writeText("passport") }
            // Skips the picker by handing the form the result it would get: documentRequestCode,
            // RESULT_OK and the path in the "File" extra.
            form.onActivityResult(form.documentRequestCode, Activity.RESULT_OK, Intent().putExtra("File", document.path))
            idleUntil { home.findViewById<LinearLayout>(R.id.layoutDocument).childCount == count }
        }
        for (count in 1 downTo 0) {
            // Deletes the first row each time, so the count goes 2, 1, 0.
            home.findViewById<LinearLayout>(R.id.layoutDocument).getChildAt(0).findViewById<View>(R.id.btDelete).tap()
            idleUntil { home.findViewById<LinearLayout>(R.id.layoutDocument).childCount == count }
        }
        home.findViewById<View>(R.id.btSave).tap()
        toast(R.string.message_eservice_save_success)
        assertEquals(true, server.log().contains("case 4 saved with 0 files"))
    }

    @Test
    fun recordedAudioIsUploaded() = StubServer(app).use {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        val form = newCaseForm()
        home.findViewById<EditText>(R.id.etAudio).setText("statement")
        // Record starts RecorderActivity. After create(), that activity already holds RESULT_OK
        // and a result intent, which is passed back to the form through audioRequestCode.
        home.findViewById<View>(R.id.btRecord).tap()
        val recording = shadowOf(app).nextStartedActivity
        assertEquals(RecorderActivity::class.java.name, recording.component!!.className)
        val recorder = Robolectric.buildActivity(RecorderActivity::class.java, recording).create().get()
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).resultCode)
        form.onActivityResult(form.audioRequestCode, Activity.RESULT_OK, shadowOf(recorder).resultIntent)
        idleUntil { home.findViewById<LinearLayout>(R.id.layoutContentAudio).childCount == 1 }
    }

    @Test
    fun startDateIsPickedOnTheGregorianCalendar() = StubServer(app).use {
        newCaseForm()
        home.findViewById<View>(R.id.txtEServiceStartDate).tap()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePickerDialog months are zero-based, so 11 is December and the field reads
            // 25/12/2026.
            updateDate(2026, 11, 25)
            getButton(DialogInterface.BUTTON_POSITIVE).tap()
        }
        assertEquals("25/12/2026", home.findViewById<TextView>(R.id.txtEServiceStartDate).text.toString())
    }

    @Test
    fun startDateIsPickedOnTheHijriCalendarInArabic() = StubServer(app).use {
        // With Arabic stored, tapping the date field opens a Hijri picker, added as a fragment
        // tagged "DatePicker" rather than a DatePickerDialog.
        AppPreferences(app).language = "ar"
        newCaseForm()
        home.findViewById<View>(R.id.txtEServiceStartDate).tap()
        idleUntil { home.supportFragmentManager.findFragmentByTag("DatePicker") is HijriDatePickerDialog }
        val picker = home.supportFragmentManager.findFragmentByTag("DatePicker") as HijriDatePickerDialog
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        val hijri = com.github.msarhan.ummalqura.calendar.UmmalquraCalendar()
        // The expected text is built from today's Umm al-Qura date. Calendar months are
        // zero-based, hence the +1, and no zero padding is added.
        val today = "${hijri[java.util.Calendar.DAY_OF_MONTH]}/${hijri[java.util.Calendar.MONTH] + 1}/${hijri[java.util.Calendar.YEAR]}"
        idleUntil { home.findViewById<TextView>(R.id.txtEServiceStartDate).text.toString() == today }
    }

    @Test
    fun caseNeedsBranchServiceAndType() = StubServer(app) { it.getJSONObject("eservice_form").put("case_type", JSONArray()) }.use {
        newCaseForm()
        home.findViewById<View>(R.id.btSave).tap()
        toast(R.string.message_provide_data)
    }

    @Test
    fun existingCaseIsEdited() = StubServer(app).use { server ->
        home.findViewById<View>(R.id.btEservices).tap()
        // Waits until the list's first row is bound before reading it.
        idleUntil { home.findViewById<RecyclerView>(R.id.recyclerSession)?.findViewHolderForAdapterPosition(0) != null }
        val row = home.findViewById<RecyclerView>(R.id.recyclerSession).findViewHolderForAdapterPosition(0)!!.itemView
        // The edit button sits in the row's expandable part, so the head is tapped first.
        row.findViewById<View>(R.id.layoutExpandCol).tap()
        row.findViewById<View>(R.id.btEditEservice).tap()
        // Waits for the edit form to load the existing case, seen by its case number.
        idleUntil { home.screen is EserviceEditFragment &&
            home.findViewById<TextView>(R.id.txtEServiceNumber)?.text?.toString() == "ES-2026-001" }
        home.findViewById<View>(R.id.btSave).tap()
        // Editing an existing case ends with message_data_uploaded, not the save-success message
        // used for new cases.
        toast(R.string.message_data_uploaded)
        assertEquals(true, server.log().any { it.startsWith("case 1 saved") })
    }
}
