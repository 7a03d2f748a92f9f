package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bravovan.android.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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

/**
 * Taps the view as a finger does, where performClick() would not care: the view must show at a
 * size, with a word (its text or hint, or a text inside it) or an image on it; it is scrolled into
 * sight and touched at its centre through its window, so whatever lies on top there takes the tap.
 */
fun View.tap() {
    idleUntil { isShown && width > 0 && height > 0 }
    val name = resources.getResourceEntryName(id.takeIf { it != View.NO_ID } ?: android.R.id.empty)
    when (this) {
        is ImageView -> assertNotNull("no image on $name", drawable)
        is TextView -> assertTrue("no word on $name", text.isNotBlank() || !hint.isNullOrBlank())
        else -> assertTrue("no word on $name", words(this).isNotEmpty())
    }
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + width / 2f
    val y = at[1] + height / 2f
    val time = SystemClock.uptimeMillis()
    rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    // A list performs the click of a quick tap once its pressed state has shown.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
}

/** Lets animations run for a second, drawing each frame as the screen does: a drawer slides as it is drawn. */
fun android.app.Activity.animate() = repeat(50) {
    window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

/** The texts a view shows, its own and its children's; an empty field shows its hint. */
fun words(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.ifBlank { view.hint ?: "" }.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { words(view.getChildAt(it)) }
    else -> emptyList()
}

/** The fragment shown in the activity's frame_container. */
val FragmentActivity.screen: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.frame_container)

/** Taps row [position] of the list once the list shows it. */
fun androidx.recyclerview.widget.RecyclerView.tapRow(position: Int) {
    scrollToPosition(position)
    idleUntil { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.tap()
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
