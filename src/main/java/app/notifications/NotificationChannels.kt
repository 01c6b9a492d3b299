/*
 * Lists each channel's id and visible name in one enum and creates the matching platform channel
 * on request.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/** The app's notification channels: location tracking, the pedometer, and pushes. */
object NotificationChannels {
    enum class ChannelId(val channelId: String, val channelName: String) {
        LOCATION("location_channel", "Location"),
        PEDOMETER("pedometer_channel", "Steps"),
        // FcmService posts its notifications to "gifs_channel".
        FCM("gifs_channel", "Notifications")
    }

    @JvmStatic
    fun createChannel(manager: NotificationManager, channel: ChannelId) {
        // Before O there are no channels, so nothing happens; from O on, creating a channel whose
        // id already exists does not add a second one, so repeated calls leave one channel per id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channel.channelId, channel.channelName, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }
}
