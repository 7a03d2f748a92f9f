/*
 * Handles Firebase Cloud Messaging callbacks: incoming messages become system notifications, and
 * refreshed tokens are sent to the backend. onCreate fills the injected ApiService and
 * AppPreferences before any callback uses them. A message's data "body" and its notification body
 * each go through showNotification. That method only posts when the user is logged in and
 * OTP-verified, and it opens HomeNavigationActivity. Token registration runs through
 * FcmTokenRepository, and TokenSubscriber only logs the reply.
 */
package com.bravovan.android.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import app.core.base.AppPreferences
import app.core.network.ApiService
import app.fcm.FcmTokenRepository
import app.fcm.FcmTokenRequest

import com.google.firebase.messaging.RemoteMessage

import dagger.android.AndroidInjection

import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.google.firebase.messaging.FirebaseMessagingService

import io.reactivex.FlowableSubscriber
import org.reactivestreams.Subscription

import javax.inject.Inject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Set by AndroidInjection in onCreate, so reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var apiServices: ApiService
    @Inject lateinit var sharePref: AppPreferences
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        sendRegistrationTokenToServer(token)
                    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        // The data payload is handled whether or not it is empty.
        Log.d(TAG, "Message data payload: ${remoteMessage.data}")
        // A data payload without a "body" key shows nothing here, even if it has "landing_page".
        val message = remoteMessage.data["body"]
        message?.let { showNotification(it, remoteMessage.data["landing_page"]) }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
            // The notification's clickAction is reused as the landing page. A message carrying
            // both a data body and a notification body calls showNotification twice.
            remoteMessage.notification?.body?.let { it1 -> showNotification(it1, remoteMessage.notification?.clickAction) }
        }
    }

    fun showNotification(message: String, landingPage: String?) {
        // Both preference flags must be true; otherwise the message is dropped without any
        // notification.
        if(sharePref.loggedIn && sharePref.loggedInOtpVerified) {
            val intent = Intent(this, HomeNavigationActivity::class.java)
            // CLEAR_TOP reuses an existing HomeNavigationActivity in the task instead of stacking
            // a new copy over it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("FromNotification", true)
            if (landingPage != null) {
                intent.putExtra("LandingPage", landingPage)
            }
            // Request code 0 with FLAG_ONE_SHOT means the pending intent can be fired only once.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT)

            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setSmallIcon(R.drawable.ic_notication)
                .setContentIntent(pendingIntent)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second channel, so
                // this can run on every notification.
                val channel = NotificationChannel(
                    channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }

            // The fixed id 0 makes each new notification replace the previous one rather than add
            // to the list.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }



    /**
     * Pairs the token with the userId stored in preferences at call time; a null token sends
     * nothing.
     */
    fun sendRegistrationTokenToServer(token: String?) {
        Log.d(TAG, "sendRegistrationTokenToServer($token)")
        if (token != null) {
            FcmTokenRepository(apiServices)
                .registerToken(FcmTokenRequest(sharePref.userId, token))
                .subscribe(TokenSubscriber())
        }
    }

    override fun onCreate() {
        // Injection comes before super.onCreate so the fields are set before any messaging
        // callback runs.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /**
     * Logs each reply and any error message; completion and subscription events do nothing.
     */
    class TokenSubscriber: FlowableSubscriber<FcmResponse> {
        override fun onComplete() {
        }

        override fun onSubscribe(s: Subscription) {
        }

        override fun onNext(t: FcmResponse?) {
            Log.d("Response", t.toString())
        }

        override fun onError(e: Throwable) {
            println("Error: ${e.message}")

        }


    }


    companion object {

        private const val TAG = "MyFirebaseMsgService"
    }
}
