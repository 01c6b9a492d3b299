package app.run

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.mibevan.fitness.AppDataBase
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Start tab: goal mode with its pager, Start, the countdown 3-2-1-"Go!" and a new session. */
@RunWith(RobolectricTestRunner::class)
class StartWorkoutTest {
    /** The database is one per process: the next test opens its own. */
    @After
    fun closeDatabase() {
        AppDataBase.instance = null
    }

    private fun startTab(grant: Boolean): MainActivity {
        AppDriver.signIn()
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            )
        }
        val activity = AppDriver.start(4)
        activity.findViewById<View>(R.id.action_start).performClick()
        AppDriver.idle()
        activity.findViewById<View>(R.id.typeGoal).performClick()
        AppDriver.idle()
        return activity
    }

    @Test
    fun goalRunStartsAfterTheCountdown() {
        val activity = startTab(grant = true)
        val start = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as StartFragment
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutStart).visibility)
        assertEquals("Running", activity.findViewById<TextView>(R.id.itemTextMode).text.toString())
        // The first goal page: + raises the goal by its step.
        val page = start.binding.tabContent.getChildAt(0)
        val value = page.findViewById<TextView>(R.id.itemValue)
        val before = value.text.toString()
        page.findViewById<View>(R.id.itemPlus).performClick()
        assertNotEquals(before, value.text.toString())
        assertEquals(2750, start.selectedMode!!.goalList!![0].count)

        activity.findViewById<View>(R.id.buttonStart).performClick()
        AppDriver.idle()
        val run = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as RunFragment
        assertEquals("3", run.binding.countdownText.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        AppDriver.idle()
        assertEquals(View.GONE, run.binding.countdownLayout.visibility)
        val sessionId = run.viewModel.getCurrentUser()!!.sessionId
        val session = run.viewModel.getRecordById(sessionId!!)
        assertNotNull(session)
        assertEquals("running", session!!.routeType)
        assertEquals(2750, session.mode!!.goalList!![0].count)
    }

    @Test
    fun withoutBackgroundLocationStartAsksForIt() {
        val activity = startTab(grant = false)
        activity.findViewById<View>(R.id.buttonStart).performClick()
        AppDriver.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is StartFragment)
        val request = shadowOf(activity).lastRequestedPermission
        assertNotNull(request)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
    }
}
