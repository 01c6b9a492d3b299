/*
 * Feeds a data-only RemoteMessage with a title and body straight into FcmService.onMessageReceived
 * and inspects what reaches the shadow NotificationManager. With the post-notification permission
 * granted, the notification under FcmService.NOTIFY_ID must carry the message's text, use the FCM
 * channel, which must exist by then, and open MainActivity. With the permission denied, nothing at
 * all may be posted.
 */
package com.mibevan.fitness.services

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.notifications.NotificationChannels
import com.google.firebase.messaging.RemoteMessage
import com.mibevan.fitness.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push: a data message becomes a notification that opens the app. */
@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Only data keys are set, so the title and body shown must come from the message data.
     */
    private val message = RemoteMessage(Bundle().apply { putString("title", "New route"); putString("body", "Try it today") })

    @Test
    fun dataMessageShowsANotificationOnTheCreatedChannel() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.setupService(FcmService::class.java)
        service.onMessageReceived(message)

        val notification = shadowOf(manager).getNotification(FcmService.NOTIFY_ID)
        assertEquals("New route", shadowOf(notification).contentTitle.toString())
        assertEquals("Try it today", shadowOf(notification).contentText.toString())
        // The channel must have been created before posting; an unknown channel id returns null
        // here.
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        assertEquals(NotificationChannels.ChannelId.FCM.channelId, notification.channelId)
        // savedIntent is the intent wrapped in the notification's PendingIntent.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun withoutThePermissionNothingIsPosted() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.setupService(FcmService::class.java).onMessageReceived(message)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
