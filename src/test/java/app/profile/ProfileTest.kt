/*
 * Drives the profile and edit-profile screens through the home activity. The @Before step stores a
 * token, opens home, taps settings and waits until the profile's name field shows the same string
 * as the token. edit() opens the editor and checks that the email is filled in, and tests then
 * type into fields, save, and check the toast, the screen shown, the spinner position or the
 * stored image.
 */
package app.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.core.base.AppPreferences
import app.profile.edit.EditProfileFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.SignedInBackend
import stubs.idleUntil
import stubs.screen
import java.io.File
import stubs.tap

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Uses the same application as the activity, so values written here are what the screens read.
     */
    private val prefs = AppPreferences(app)
    @get:Rule
    val backend = SignedInBackend()
    private lateinit var home: HomeNavigationActivity

    @Before
    fun openProfile() {
        // Stored before the activity is built; the wait below expects the name field to show this
        // same string.
        prefs.token = "Sara Ahmed"
        home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
        home.findViewById<android.view.View>(R.id.btSettings).tap()
        idleUntil { home.screen is ProfileFragment && text(R.id.txtName) == "Sara Ahmed" }
    }

    /**
     * Returns null while the view is absent, so wait conditions can poll across screen changes.
     */
    private fun text(id: Int) = home.findViewById<TextView>(id)?.text?.toString()

    /**
     * Sets the text directly, with no key events.
     */
    private fun type(id: Int, value: String) = home.findViewById<EditText>(id).setText(value)

    private fun edit() {
        home.findViewById<android.view.View>(R.id.btEditProfile).tap()
        idleUntil { home.screen is EditProfileFragment }
        // Opening the editor must carry over the email from the profile.
        assertEquals("sara@example.com", text(R.id.txtEmail))
    }

    @Test
    fun profileShowsTheServersRecord() {
        assertEquals("sara@example.com", text(R.id.txtEmail))
        assertEquals("1012345678", text(R.id.txtIdNumber))
    }

    @Test
    fun editedProfileIsSavedAndShown() {
        edit()
        type(R.id.txtAddress, "Tahlia Street 5")
        home.findViewById<android.view.View>(R.id.btSave).tap()
        idleUntil { home.screen is ProfileFragment && text(R.id.txtAddress) == "Tahlia Street 5" }
        assertEquals(app.getString(R.string.message_profile_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun idTypeIsSavedAsItsCodeAndShownAgain() {
        edit()
        // After save and reopening, the spinner must be back at position 2, so the saved value
        // maps back to the same choice.
        home.findViewById<Spinner>(R.id.sprIdType).setSelection(2)
        home.findViewById<android.view.View>(R.id.btSave).tap()
        idleUntil { home.screen is ProfileFragment && text(R.id.txtName) == "Sara Ahmed" }
        edit()
        assertEquals(2, home.findViewById<Spinner>(R.id.sprIdType).selectedItemPosition)
    }

    @Test
    fun failedSaveIsReported() {
        edit()
        // The server is closed only after the editor has loaded, so only the save request fails;
        // the progress bar must then be hidden.
        backend.server.close()
        home.findViewById<android.view.View>(R.id.btSave).tap()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.message_something_went_wrong) }
        assertFalse(home.findViewById<android.view.View>(R.id.progressBar).isShown)
    }

    @Test
    fun passwordChangeNeedsTheCurrentPassword() {
        edit()
        type(R.id.txtCurrentPassword, "wrong1")
        type(R.id.txtNewPassword, "newpass1")
        type(R.id.txtConfirmaPassword, "newpass1")
        home.findViewById<android.view.View>(R.id.btSave).tap()
        // The expected text is a literal, not a string resource.
        idleUntil { ShadowToast.getTextOfLatestToast() == "The current password is wrong" }
    }

    @Test
    fun newPasswordMustBeConfirmed() {
        edit()
        type(R.id.txtNewPassword, "newpass1")
        type(R.id.txtConfirmaPassword, "newpass2")
        home.findViewById<android.view.View>(R.id.btSave).tap()
        // Checked at once, with no wait: the mismatch is reported when save is tapped.
        assertEquals(app.getString(R.string.message_new_confirm_same), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickedPictureBecomesTheProfilePicture() {
        val picture = File.createTempFile("picture", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Hands a picked-image result to the current fragment directly, with no picker; the wait
        // then expects the stored image path to contain "/files/".
        home.screen!!.onActivityResult(1, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idleUntil { prefs.image.orEmpty().contains("/files/") }
        assertEquals("Picture uploaded", ShadowToast.getTextOfLatestToast())
    }
}
