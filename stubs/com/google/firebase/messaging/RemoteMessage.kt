// Stand-in for Firebase's RemoteMessage: one push message with its data and notification payloads.
package com.google.firebase.messaging

class RemoteMessage(
    val from: String?,
    val data: Map<String, String>,
    val notification: Notification?
) {
    class Notification(val body: String?, val clickAction: String?)
}
