// Keeps the library insides that PedometerService once carried (inlined NotificationCompat.Builder colour setter, now setColor), kept in a comment.
package com.mibevan.fitness.services
/*

class PedometerServiceLibraryParts {
    // From PedometerService, where these were set.
    fun parts() {
            notificationBuilder.j = bg
    }
}
*/
