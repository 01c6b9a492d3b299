/*
 * Turns incoming Firebase data messages into a notification that opens MainActivity. Title and
 * body come from the data map, not from a notification payload. On Android 13 and later nothing is
 * posted without the POST_NOTIFICATIONS grant. From Android 8 the channel is created first, and
 * every message is posted under the fixed NOTIFY_ID.
 */
package com.mibevan.fitness.services

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.notifications.NotificationChannels
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import app.location.ServiceTags

class FcmService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Log.e("PUSH", "data: ${message.data}")
        // Calling toString on a missing key gives the text "null", so the title is never null
        // here.
        val title = message.data["title"].toString()
        // The body may be null, and then the notification has no content text.
        val body = message.data["body"]
        showNotification(title, body)
    }

    private fun showNotification(title: String?, body: String?) {
        // From Android 13, POST_NOTIFICATIONS is a runtime permission; without it the message is
        // only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e(FcmService::class.java.simpleName, "showNotification skipped because permission not granted")
        } else {
            val channelId = NotificationChannels.ChannelId.FCM
            val intent = Intent(this, MainActivity::class.java)
            // Request code 0 with FLAG_ONE_SHOT makes the intent usable once, and Android 12 and
            // later require a mutability flag such as FLAG_IMMUTABLE.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Notification channels exist only from Android 8.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.createChannel(notificationManager, channelId)
            }

            // Posted to the channel created above.
            val builder = NotificationCompat.Builder(this, channelId.channelId)
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setContentTitle(title)
            if (body != null) {
                builder.setContentText(body)
            }

            builder.setAutoCancel(true)
            builder.setDefaults(Notification.DEFAULT_ALL)
            builder.setContentIntent(pendingIntent)
            val notification = builder.build()
            notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
            // Each message reuses ID 10, so a new push replaces the previous notification instead
            // of stacking.
            notificationManager.notify(NOTIFY_ID, notification)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    companion object {
        const val NOTIFY_ID = 10
    }
}
