package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/**
 * The app's notification channels: location tracking, the step counter and push messages.
 */
object NotificationChannels {

    enum class ChannelId(val channelId: String, val channelName: String) {
        LOCATION("location_channel", "Location"),
        PEDOMETER("pedometer_channel", "Steps"),
        // FcmService builds its notifications on "gifs_channel".
        FCM("gifs_channel", "Notifications")
    }

    /** Creates the channel (Android O and later; creating an existing channel changes nothing). */
    @JvmStatic
    fun createChannel(notificationManager: NotificationManager, id: ChannelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(id.channelId, id.channelName, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }
}
