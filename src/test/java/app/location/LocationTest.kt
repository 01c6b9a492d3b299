/*
 * Follows a device position from the location permission, through the tracker MainActivity
 * subscribes to and the update.map.location broadcast, into the view model's location value. It
 * also checks NetworkStatusHelper's internet probe against the backend and against a closed port.
 * Each simulated reading first advances the main looper by a second, and locationBroadcasts counts
 * every such broadcast sent so far in the process.
 */
package app.location

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.maps.model.LatLng
import com.mibevan.fitness.AppDataBase
import com.mibevan.fitness.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration
import java.util.Collections

/** Location: permission → tracker → update.map.location → MainActivity → the view model; the online probe. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    /** The database is one per process: the next test opens its own. */
    @After
    fun closeDatabase() {
        AppDataBase.instance = null
    }

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)

    private fun fix(lat: Double, lng: Double) {
        // The fake clock moves on a second, past the tracker's update interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            // Wall time and elapsed time are read from the clocks just advanced, so each reading
            // is newer than the last.
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        AppDriver.idle(200)
    }

    private fun locationBroadcasts() = shadowOf(app).broadcastIntents.count { it.action == "update.map.location" }

    @Test
    fun grantedLocationReachesTheViewModelOncePerMove() {
        AppDriver.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = AppDriver.start(4)
        assertNotNull(activity.subscription)
        // The first reading reaches the view model and sends one broadcast. The same coordinates
        // again send none, and a move of 0.001 degrees of latitude sends the second and updates
        // the value.
        fix(48.8566, 2.3522)
        assertEquals(LatLng(48.8566, 2.3522), activity.viewModel.location.value)
        assertEquals(1, locationBroadcasts())
        fix(48.8566, 2.3522) // no movement: not passed on
        assertEquals(1, locationBroadcasts())
        fix(48.8576, 2.3522)
        assertEquals(2, locationBroadcasts())
        assertEquals(LatLng(48.8576, 2.3522), activity.viewModel.location.value)
    }

    @Test
    fun withoutPermissionNoTrackerStarts() {
        AppDriver.signIn()
        val activity = AppDriver.start(4)
        // Without granted permissions no subscription is made, and the activity requests a
        // permission instead.
        assertNull(activity.subscription)
        assertNotNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun onlineProbeReachesTheBackendAndFailsOnAClosedPort() {
        AppDriver.start(4)
        // The list is synchronized because the helper may report from a thread other than the
        // test's.
        val results = Collections.synchronizedList(ArrayList<Boolean>())
        val helper = NetworkStatusHelper(app) { results.add(it) }
        helper.checkInternetAccess()
        AppDriver.idle(1500)
        assertEquals(listOf(true), results.toList())

        // Binding port 0 takes a free port, and use closes it at once, so the port number is known
        // and nothing listens on it. The finally clears the property even when the probe throws,
        // so later tests reach the usual host.
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("network.probe.host", "localhost:$closed")
        try {
            helper.checkInternetAccess()
            AppDriver.idle(1500)
        } finally {
            System.clearProperty("network.probe.host")
        }
        // The probe to the backend reported true, and the probe to the closed port reported false.
        assertEquals(listOf(true, false), results.toList())
    }
}
