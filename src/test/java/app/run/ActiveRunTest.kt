/*
 * Runs a whole workout through RunFragment, feeding simulated GPS fixes on Robolectric's paused
 * main looper. startRun signs in, grants location, starts MainActivity, taps Start in goal mode
 * and waits out the countdown. fix advances the fake clock and injects a location, which the
 * tracker stores in the session record read back through the view model. Finishing saves the
 * record, clears the user's session id, posts the workout to the test backend and opens
 * ResultActivity. The restart test checks that an open session is shown again under the same run
 * id.
 */
package app.run

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.home.AuthRepository
import app.remote.RemoteDataSource
import com.mibevan.fitness.AppDataBase
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.mibevan.fitness.ResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The active run: GPS track, stats, pause, resume (a new segment), finish (stored, sent, result). */
@RunWith(RobolectricTestRunner::class)
class ActiveRunTest {
    /** The database is one per process: the next test opens its own. */
    @After
    fun closeDatabase() {
        AppDataBase.instance = null
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric shadows this service, which is what lets fix inject locations.
     */
    private val locationManager = app.getSystemService(LocationManager::class.java)

    private fun fix(lat: Double, lng: Double) {
        // The fake clock moves on a second, past the tracker's update interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            // Wall time and elapsed realtime both come from the advanced fake clock, so the fix
            // counts as current.
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        AppDriver.idle(200)
    }

    /** Signs in, opens the Start tab in goal mode and starts a run through the countdown. */
    private fun startRun(): Pair<MainActivity, RunFragment> {
        AppDriver.signIn()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = AppDriver.start(4)
        // A first fix before the run, so the tracker already has a starting position.
        fix(51.5000, -0.1200)
        activity.findViewById<View>(R.id.action_start).performClick()
        AppDriver.idle()
        activity.findViewById<View>(R.id.typeGoal).performClick()
        activity.findViewById<View>(R.id.buttonStart).performClick()
        AppDriver.idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // the countdown
        AppDriver.idle()
        // After the countdown the content frame holds the RunFragment that the tests drive.
        return activity to activity.supportFragmentManager.findFragmentById(R.id.content_frame) as RunFragment
    }

    @Test
    fun runIsTrackedPausedResumedAndFinished() {
        val (activity, run) = startRun()
        fix(51.5010, -0.1200)
        fix(51.5020, -0.1200)
        val session = run.viewModel.getRecordById(run.runId)!!
        // Three points: the starting position plus the two fixes.
        assertEquals(3, session.points!!.size)
        // The last fix lies 0.002 degrees of latitude from the start, about 222 m, shown as 0.22
        // km.
        assertTrue(run.binding.textDistance.text.toString().startsWith("0.22 km"))
        assertNotEquals("0 kcal", run.binding.textCalories.text.toString())
        assertNotNull(run.mapFragment!!.routePolyline)
        assertTrue(run.mapFragment!!.routePolyline!!.points.size >= 3)
        // The map keeps the runner in view
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(51.5020, run.mapFragment!!.map!!.cameraPosition.target.latitude, 1e-6)

        run.binding.pauseButton.performClick()
        AppDriver.idle()
        assertEquals(View.VISIBLE, run.binding.resumeButton.visibility)
        fix(51.5030, -0.1200) // not recorded while paused
        run.binding.resumeButton.performClick()
        AppDriver.idle()
        val resumed = run.viewModel.getRecordById(run.runId)!!
        // Still 3 points, so the fix taken while paused was dropped; resuming opened a second
        // segment, whose endTime of 0 marks it as still running.
        assertEquals(3, resumed.points!!.size)
        assertEquals(2, resumed.segments!!.size)
        assertEquals(0L, resumed.segments!![1].endTime)

        run.binding.pauseButton.performClick()
        // The run is paused before Finish is tapped; this confirmation is the androidx
        // AlertDialog, unlike the platform one on the result screen.
        run.binding.finishButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // 1.5 s covers saving the record and posting it to the backend.
        AppDriver.idle(1500)
        val stored = run.viewModel.getRecordById(run.runId)!!
        assertNotEquals(0L, stored.endTime)
        // An empty session id means the user no longer has an open run.
        assertEquals("", run.viewModel.getCurrentUser()!!.sessionId)
        val sent = runBlocking {
            RemoteDataSource(AuthRepository(app)).getWorkouts(0, 10, 0, Long.MAX_VALUE)
        }!!
        assertEquals(1, sent.size)
        assertEquals("distance", sent[0].goalType)
        val result = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        assertNotNull(result.getSerializableExtra("workoutWeb"))
    }

    @Test
    fun anOpenSessionComesBackOnRestart() {
        val (activity, run) = startRun()
        val runId = run.runId
        activity.finish()
        // A new MainActivity built over the same database, as after a restart.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppDriver.idle()
        val shown = again.supportFragmentManager.findFragmentById(R.id.content_frame) as RunFragment
        assertEquals(runId, shown.runId)
        // The run comes back straight into the running state: no countdown, and pause is
        // available.
        assertEquals(View.GONE, shown.binding.countdownLayout.visibility)
        assertEquals(View.VISIBLE, shown.binding.pauseButton.visibility)
    }
}
