package stubs

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bravovan.android.R
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, as the app's threads deliver, until the condition holds. */
fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    var met = condition()
    while (!met && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
        met = condition()
    }
    assertTrue("timed out", met)
}

/** The fragment shown in the activity's frame_container. */
val FragmentActivity.screen: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.frame_container)

/** Taps row [position] of the list once the list shows it. */
fun androidx.recyclerview.widget.RecyclerView.tapRow(position: Int) {
    scrollToPosition(position)
    idleUntil { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** Stores the seeded user as signed in with a verified OTP, as the sign-in screens leave it. */
fun signIn(context: android.content.Context) = app.core.base.AppPreferences(context).apply {
    userId = "1"
    loggedIn = true
    loggedInOtpVerified = true
}

/** Runs the backend stand-in around each test, with the seeded user signed in. */
class SignedInBackend : org.junit.rules.ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        server = StubServer(app)
        signIn(app)
    }

    override fun after() = server.close()
}
