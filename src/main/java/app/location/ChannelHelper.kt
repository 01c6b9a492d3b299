/*
 * Creates the location notification channel whenever a ChannelHelper is built, by getting the
 * NotificationManager from the given context and passing it with the LOCATION channel id to
 * NotificationChannels.createChannel.
 */
package app.location

import android.app.NotificationManager
import android.content.Context
import app.notifications.NotificationChannels

class ChannelHelper(ctx: Context) {

    private var notificationManager: NotificationManager? = null

    init {

        // Reuse the cached manager, otherwise look it up and cache it
        val mgr : NotificationManager = when(notificationManager){
            null -> (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .also { notificationManager = it }
            else -> notificationManager
        }!!


        NotificationChannels.createChannel(mgr, channel)
    }



    companion object {

        var instance: ChannelHelper? = null

        /**
         * Channel id used by every ChannelHelper, kept in the companion so all instances register
         * the same channel.
         */
        private val channel: NotificationChannels.ChannelId =
            NotificationChannels.ChannelId.LOCATION

    }


}
