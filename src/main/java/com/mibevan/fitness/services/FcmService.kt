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
import app.location.ServiceTags
import app.notifications.NotificationChannels
import c0.s_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import d0.a_2

class FcmService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Log.e("PUSH", "data: ${message.data}")
        // toString turns a missing title into the text "null". A missing body just leaves the
        // notification without body text.
        val title = message.data["title"].toString()
        val body = message.data["body"]
        showNotification(title, body)
    }

    private fun showNotification(title: String?, body: String?) {
        // From Android 13, posting needs the runtime POST_NOTIFICATIONS grant. Without it the push
        // is logged and dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && a_2.a(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e(ServiceTags.TAG, "showNotification skipped because permission not granted")
        } else {
            val channelId = NotificationChannels.ChannelId.FCM
            val intent = Intent(this, MainActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(
                this,
                0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Notification channels exist only from Android O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.createChannel(notificationManager, channelId)
            }

            val builder: s_2 = s_2(this, "gifs_channel")
            builder.u.icon = R.mipmap.ic_launcher
            builder.e = s_2.b(title)
            if (body != null) {
                builder.f = s_2.b(body)
            }

            builder.c(Notification.FLAG_AUTO_CANCEL, true)
            builder.u.defaults = Notification.DEFAULT_ALL
            builder.u.flags = builder.u.flags or Notification.FLAG_SHOW_LIGHTS
            builder.g = pendingIntent
            // NOTIFY_ID is fixed, so each new push replaces the previous notification instead of
            // stacking.
            notificationManager.notify(NOTIFY_ID, builder.a())
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    companion object {
        const val NOTIFY_ID = 10
    }
}
