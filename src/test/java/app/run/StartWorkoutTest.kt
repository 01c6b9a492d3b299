/*
 * Covers the Start tab of MainActivity in its goal and art modes. startTab signs in, optionally
 * grants the three location permissions, opens the tab and by default switches to goal mode. The
 * goal tests then tap Start and check the RunFragment, its countdown and the session it records,
 * or that background location is requested first. The art test posts a route, picks it from the
 * routes list, runs PreviewRouteActivity by hand and hands its result back to MainActivity, then
 * starts the run with the route's points.
 */
package app.run

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.billing2.BillingBoardType4Fragment
import app.drawing.PreviewRouteActivity
import app.gallery.RoutedArtFragment
import app.home.AuthRepository
import app.model.LatLngPoint
import app.remote.RemoteDataSource
import app.remote.RouteEntity
import com.google.android.gms.maps.model.LatLng
import com.mibevan.fitness.AppDataBase
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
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
import java.time.Duration

/** The Start tab: goal mode with its pager, Start, the countdown 3-2-1-"Go!" and a new session; art mode with a saved route. */
@RunWith(RobolectricTestRunner::class)
class StartWorkoutTest {
    /** The database is one per process: the next test opens its own. */
    @After
    fun closeDatabase() {
        AppDataBase.instance = null
    }

    /**
     * With grant false, background location stays ungranted, so Start asks for it instead of
     * opening the run; with goal false the tab keeps its default mode for the art flow.
     */
    private fun startTab(grant: Boolean, goal: Boolean = true): MainActivity {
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
        if (goal) {
            activity.findViewById<View>(R.id.typeGoal).performClick()
            AppDriver.idle()
        }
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
        // After one press the first goal holds 2750, the value the session must carry later.
        assertEquals(2750, start.selectedMode!!.goalList!![0].count)

        activity.findViewById<View>(R.id.buttonStart).performClick()
        AppDriver.idle()
        val run = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as RunFragment
        // Right after Start the countdown shows 3; four seconds of fake time then run it through
        // 3, 2, 1 and Go.
        assertEquals("3", run.binding.countdownText.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        AppDriver.idle()
        assertEquals(View.GONE, run.binding.countdownLayout.visibility)
        // The new session's id is kept on the current user, so the record is looked up through it.
        val sessionId = run.viewModel.getCurrentUser()!!.sessionId
        val session = run.viewModel.getRecordById(sessionId!!)
        assertNotNull(session)
        assertEquals("running", session!!.routeType)
        // The goal set on the Start tab is copied into the session's mode.
        assertEquals(2750, session.mode!!.goalList!![0].count)
    }

    @Test
    fun aFixAfterTheMapLoadedMovesTheCameraAndTheHeaderShowsTheMap() {
        val activity = startTab(grant = true)
        val start = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as StartFragment
        val fix = LatLng(51.5135, -0.12)
        // Posts a position straight into the view model's location LiveData, the way a fix arrives
        // after the map has loaded.
        start.viewModel.location.value = fix
        // 500 ms of fake time lets the camera move and the header image be drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        AppDriver.idle()
        val target = start.mapFragment!!.map!!.cameraPosition.target
        assertEquals(fix.latitude, target.latitude, 1e-6)
        assertEquals(fix.longitude, target.longitude, 1e-6)
        assertNotNull(start.binding.itemHeader.drawable)
    }

    @Test
    fun withoutBackgroundLocationStartAsksForIt() {
        val activity = startTab(grant = false)
        activity.findViewById<View>(R.id.buttonStart).performClick()
        AppDriver.idle()
        // Start stays on the Start tab, and the last permission request includes background
        // location.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is StartFragment)
        val request = shadowOf(activity).lastRequestedPermission
        assertNotNull(request)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
    }

    @Test
    fun aSavedRoutePickedOnTheStartTabIsRunInArtModeBySubscribers() {
        val activity = startTab(grant = true, goal = false)
        // A two-point route posted to the backend; trail is the stored copy, and the run must
        // receive its point count.
        val route = RouteEntity().apply { name = "Heart"; type = "running" }
        route.setPoints(arrayListOf(LatLngPoint().apply { lat = 51.5; lng = -0.1 }, LatLngPoint().apply { lat = 51.51; lng = -0.11 }))
        val trail = runBlocking { RemoteDataSource(AuthRepository(activity)).addRoute(route)!! }
        activity.findViewById<View>(R.id.itemToAllRoute).performClick()
        // The routes list loads from the backend, hence the longer idle.
        AppDriver.idle(1000)
        val routes = (activity.supportFragmentManager.findFragmentById(R.id.content_frame) as RoutedArtFragment).binding.recyclerViewTemplate
        routes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // the route's own screen: "use" hands it back
        val picked = shadowOf(activity).nextStartedActivityForResult
        // Robolectric launches nothing by itself, so the preview activity is built from the
        // captured intent, and its result is fed back through receiveResult.
        val preview = Robolectric.buildActivity(PreviewRouteActivity::class.java, picked.intent).setup().get()
        AppDriver.idle(1000)
        preview.findViewById<View>(R.id.buttonStart).performClick()
        shadowOf(activity).receiveResult(picked.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        AppDriver.idle(1000)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutStartArt).visibility)
        assertEquals("Heart", activity.findViewById<TextView>(R.id.itemGoalName).text.toString())

        activity.findViewById<View>(R.id.buttonStartArt).performClick()
        AppDriver.idle()
        // The first press shows BillingBoardType4Fragment in fragment_board instead of starting
        // the run.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is BillingBoardType4Fragment)
        // With isBusy set, the same press goes on to the run.
        activity.isBusy = true
        activity.findViewById<View>(R.id.buttonStartArt).performClick()
        AppDriver.idle()
        val run = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as RunFragment
        // The "art_list" argument holds one entry per point of the stored route.
        assertEquals(trail.points!!.size, (run.requireArguments().getSerializable("art_list") as ArrayList<*>).size)
    }
}
