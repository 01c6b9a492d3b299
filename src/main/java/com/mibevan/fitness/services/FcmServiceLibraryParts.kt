// Keeps the library insides that FcmService once carried (inlined NotificationCompat.Builder setters, now
// setSmallIcon / setDefaults / setContentIntent and the built notification's flags), kept in a comment.
package com.mibevan.fitness.services
/*

class FcmServiceLibraryParts {
    // From FcmService.showNotification, where the notification is built.
    fun buildNotification() {
            builder.u.icon = R.mipmap.ic_launcher
            builder.u.defaults = Notification.DEFAULT_ALL
            builder.u.flags = builder.u.flags or Notification.FLAG_SHOW_LIGHTS
            builder.g = pendingIntent
    }

    // From FcmService.showNotification: the title and text (setContentTitle / setContentText).
    fun moreParts() {
            builder.e = s_2.b(title)
                builder.f = s_2.b(body)
    }
}
*/
