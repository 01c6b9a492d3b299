/*
 * Runs as a started foreground service that shows a custom notification on the pedometer channel.
 * onCreate gets the notification manager, makes sure the channel exists, builds a notification
 * whose layout subclasses fill through notificationView, and puts the service in the foreground
 * under id 1023. onDestroy takes it out of the foreground under the same id. Binding is refused,
 * and onStartCommand asks the system to restart the service after it is killed.
 */
package app.location

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import app.notifications.NotificationChannels

open class BasePedometerService : LocationService() {

    // Set in onCreate: the service's context is attached only then.
    protected lateinit var notificationManager: NotificationManager

    protected lateinit var notificationBuilder:  NotificationCompat.Builder

    /** The notification's content (item_notification); subclasses fill its texts. */
    protected var notificationView: RemoteViews? = null

    override fun onCreate() {

        // The superclass's own setup runs first, before any notification work here.
        super.onCreate()

        notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The builder is tied to the pedometer channel id from the companion object, which is the
        // same channel created just below.
        notificationBuilder =
            NotificationCompat.Builder(
                applicationContext,
                channel.channelId
            )


        // On O and later the channel must exist before this notification is posted.
        NotificationChannels.createChannel(
            notificationManager,
            channel
        )

        val notifyIntent = Intent(this, MainActivity::class.java)

        // Tapping opens MainActivity; FLAG_ONE_SHOT lets this PendingIntent be used only once, and
        // FLAG_IMMUTABLE keeps others from changing its intent.
        val notifyPendingIntent: PendingIntent = PendingIntent.getActivity(
            this, 0, notifyIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationView = RemoteViews(packageName, R.layout.item_notification)
        this.notificationView = notificationView


        // Auto-cancel removes the notification when it is tapped, and the vibration pattern is a
        // single 0 entry.
        notificationBuilder
            .setCustomBigContentView(notificationView)
            .setSmallIcon(R.drawable.ic_back)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setVibrate(LongArray(1) { 0 })
            .setContentIntent(notifyPendingIntent)

        val notification = notificationBuilder.build()



        // Foreground start needs O or later; from Q the location type is passed to match the
        // service's foreground type. Older versions only post the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                // The same id 1023 is used by startForeground, notify and cancel, so it must stay
                // the same in all three or the notification removed would not be the one posted.
                startForeground(
                    1023,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            else
                startForeground(1023, notification)

        } else
            notificationManager.notify(1023, notification)
    }

    /**
     * Final and returning null, so no subclass can accept bindings; the service is only ever
     * started.
     */
    final override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // DETACH keeps the notification showing after foreground ends; below O, the
            // notification posted with id 1023 is cancelled directly.
            stopForeground(STOP_FOREGROUND_DETACH)
        } else
            notificationManager.cancel(1023)

    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The superclass's return value is dropped, because this class alone picks the restart
        // mode.
        super.onStartCommand(intent, flags, startId)


        // START_STICKY makes the system recreate the service after it is killed, possibly with a
        // null intent.
        return START_STICKY
    }


    companion object {
        private val channel : NotificationChannels.ChannelId = NotificationChannels.ChannelId.PEDOMETER
    }

}
