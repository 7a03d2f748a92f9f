package com.bravovan.android.fcm

import android.app.NotificationManager
import android.content.Context
import app.chat.ChatFragment
import app.core.base.AppPreferences
import com.bravovan.android.HomeNavigationActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import stubs.idleUntil
import stubs.signIn
import stubs.screen

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun signIn() {
        signIn(app)
    }

    /**
     * create() only runs onCreate; nothing delivers messages, so the tests call the callbacks
     * themselves.
     */
    private fun service() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    @Test
    fun newTokenIsRegisteredForTheUser() {
        StubServer(app).use { server ->
            service().onNewToken("token-42")
            // Registration is asynchronous, so the log is polled for the user id 1 from signIn and
            // the token.
            idleUntil { "device_token 1 token-42" in server.log() }
        }
    }

    @Test
    fun messageBecomesANotificationThatOpensItsLandingPage() {
        // Data payload only, with a null notification part; the service builds the notification
        // from body and landing_page.
        service().onMessageReceived(RemoteMessage("backend", mapOf("body" to "New reply", "landing_page" to "chat"), null))
        // single() fails on zero notifications and on more than one.
        val notification = shadowOf(notifications).allNotifications.single()
        assertEquals("New reply", shadowOf(notification).contentText)

        // savedIntent reads the intent inside the PendingIntent without sending it.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeNavigationActivity::class.java.name, intent.component!!.className)
        StubServer(app).use {
            val home = Robolectric.buildActivity(HomeNavigationActivity::class.java, intent).setup().get()
            // Checked right after setup, with no waiting, so the chat screen must be in place by
            // then.
            assertTrue(home.screen is ChatFragment)
        }
    }

    @Test
    fun noNotificationWhenSignedOut() {
        // Only the verified flag is cleared; userId and loggedIn stay as signIn left them.
        prefs.loggedInOtpVerified = false
        service().onMessageReceived(RemoteMessage("backend", mapOf("body" to "New reply"), null))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
