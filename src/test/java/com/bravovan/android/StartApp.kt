package com.bravovan.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer
import stubs.words
import java.io.File
import java.time.Duration

/**
 * Starts the app as a user does: the manifest's launcher activity with the backend stand-in
 * running, following each screen it opens. Prints where the app lands and saves a screenshot of
 * it to target/screenshot.png. Run: mvn -B clean test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        StubServer(app).use {
            // Null when the manifest names no launcher activity; the loop then never runs and
            // activity!! below throws.
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            while (intent != null) {
                // Each started intent must name its class explicitly, or component!! throws.
                val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(activityClass, intent).setup().get()
                // Every screen gets the same wait, so a timed hand-off such as the splash's fires
                // before its started intent is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelayMillis.toLong()))
                // Null once this activity has started nothing, which ends the loop.
                intent = shadowOf(activity).nextStartedActivity
            }
            val landed = activity!!
            println("Activity: ${landed.javaClass.name}")
            (landed as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { println("Fragment: ${it.javaClass.name}") }
            words(landed.window.decorView).forEach { println("Text: $it") }
            val view = landed.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            // The class's NATIVE graphics mode is what lets this draw real pixels into the bitmap.
            view.draw(Canvas(bitmap))
            val file = File("target/screenshot.png")
            // PNG is lossless, so the quality of 100 is ignored.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        }
    }
}
