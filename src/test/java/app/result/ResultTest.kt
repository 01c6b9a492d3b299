/*
 * Opens ResultActivity on a workout posted to the test backend and checks its header texts, goal
 * line, map image, and the share, back and delete buttons. Each test signs in, posts the workout,
 * and then builds the activity with the backend copy as the "workoutWeb" extra. Deletion is
 * checked by listing the backend's workouts afterwards.
 */
package app.result

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.app.AlertDialog
import app.home.AuthRepository
import app.model.LatLngPoint
import app.model.Workout
import app.remote.RemoteDataSource
import com.mibevan.fitness.AppDataBase
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.R
import com.mibevan.fitness.ResultActivity
import com.mibevan.fitness.ShareActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** The result screen of a workout: its texts and goal, share, delete (confirmed) and back. */
@RunWith(RobolectricTestRunner::class)
class ResultTest {
    /** The database is one per process: the next test opens its own. */
    @After
    fun closeDatabase() {
        AppDataBase.instance = null
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fixed start time, so the expected date text can be formatted from the same value.
     */
    private val start = 1_700_000_000_000L

    /**
     * A 2500 m run against a 5000 m distance goal, 900 000 ms long; the returned copy carries the
     * backend id that delete acts on.
     */
    private fun stored(): Workout {
        AppDriver.signIn()
        val workout = Workout().apply {
            title = "running"
            type = "Running"
            setModeType("standard")
            goalType = "distance"
            goalData = 5000
            distance = 2500f
            time = 900_000L
            startDate = start
            endDate = start + time
            points = arrayListOf(LatLngPoint().apply { lat = 51.5; lng = -0.12 }, LatLngPoint().apply { lat = 51.52; lng = -0.12 })
        }
        return runBlocking { RemoteDataSource(AuthRepository(app)).addWorkout(workout) }!!
    }

    /**
     * setup() takes the activity through create, start and resume, and the idle lets its loading
     * finish.
     */
    private fun open(workout: Workout): ResultActivity {
        val activity = Robolectric.buildActivity(
            ResultActivity::class.java, Intent(app, ResultActivity::class.java).putExtra("workoutWeb", workout),
        ).setup().get()
        AppDriver.idle()
        return activity
    }

    /**
     * Page 0 of up to 10 workouts over every start time, from 0 to Long.MAX_VALUE.
     */
    private fun workouts() = runBlocking {
        RemoteDataSource(AuthRepository(app)).getWorkouts(0, 10, 0, Long.MAX_VALUE)
    }!!

    @Test
    fun showsTheWorkoutAgainstItsGoalSharesAndGoesBack() {
        val activity = open(stored())
        assertEquals(SimpleDateFormat("dd/MM/yy").format(Date(start)), activity.findViewById<TextView>(R.id.textDate).text.toString())
        assertEquals("Running", activity.findViewById<TextView>(R.id.typeModel).text.toString())
        // The 5000 m goal shows as 5.0 km in both the title and the goal line, not the 2500 m
        // covered.
        assertEquals("Running 5.0 km", activity.findViewById<TextView>(R.id.itemWorkTitle).text.toString())
        assertEquals("of 5.0 km", activity.findViewById<TextView>(R.id.goalDataOf).text.toString())
        // the map's picture in the header
        assertNotNull(activity.findViewById<ImageView>(R.id.itemHeader).drawable)

        activity.findViewById<View>(R.id.itemShare).performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        // Share receives distance as an Int and time as a Long in milliseconds, so the matching
        // getters must be used.
        assertEquals(2500, share.getIntExtra("distance", 0))
        assertEquals(900_000L, share.getLongExtra("time", 0))

        activity.findViewById<View>(R.id.itemBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deleteAsksFirstThenDeletesOnTheBackendAndLeaves() {
        val activity = open(stored())
        activity.findViewById<View>(R.id.itemDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppDriver.idle()
        assertFalse(activity.isFinishing)
        assertEquals(1, workouts().size)

        activity.findViewById<View>(R.id.itemDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The longer idle gives the delete request time to finish before the activity closes and
        // the list is read.
        AppDriver.idle(1000)
        assertTrue(activity.isFinishing)
        assertEquals(0, workouts().size)
    }
}
