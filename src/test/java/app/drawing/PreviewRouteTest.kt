/*
 * Checks the saved-route screen against a route first added for the signed-in user through the
 * remote data source. It checks the name text and the three-point line. The start button must
 * return the trail as the result and finish, and share must open the share screen. Delete must
 * empty the user's routes, broadcast the deletion and finish. Each test opens its own activity
 * from an intent carrying the new trail's id.
 */
package app.drawing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.home.AuthRepository
import app.model.LatLngPoint
import app.model.Trail
import app.remote.RemoteDataSource
import app.remote.RouteEntity
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.R
import kotlinx.coroutines.runBlocking
import com.mibevan.fitness.AppDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A saved route on its own screen: shown with its texts, used for a run, shared, deleted. */
@RunWith(RobolectricTestRunner::class)
class PreviewRouteTest {
    /** The database instance is static: the next test starts with an empty one. */
    @After
    fun closeDatabase() {
        AppDataBase.instance?.close()
        AppDataBase.instance = null
    }

    private val remote get() = RemoteDataSource(AuthRepository(RuntimeEnvironment.getApplication()))

    private fun open(): Pair<PreviewRouteActivity, Trail> {
        AppDriver.signIn()
        val route = RouteEntity()
        route.name = "Heart"
        route.type = "running"
        route.date = System.currentTimeMillis()
        // Three points, which the line on the map must keep one for one.
        route.setPoints(arrayListOf(point(51.5, -0.1), point(51.52, -0.12), point(51.53, -0.1)))
        // runBlocking waits for the suspend call; the !! fails the test at once if nothing came
        // back.
        val trail = runBlocking { remote.addRoute(route)!! }
        val intent = Intent(RuntimeEnvironment.getApplication(), PreviewRouteActivity::class.java)
            .putExtra(PreviewRouteActivity.ROUTE_ID, trail.id)
        // setup takes the activity through create, start and resume, and the idle gives the route
        // time to load.
        val activity = Robolectric.buildActivity(PreviewRouteActivity::class.java, intent).setup().get()
        AppDriver.idle(1000)
        return activity to trail
    }

    private fun point(lat: Double, lng: Double) = LatLngPoint().apply { this.lat = lat; this.lng = lng }

    @Test
    fun theRouteIsShownAndCanBeUsedForARun() {
        val (activity, trail) = open()
        assertEquals("Your route: Heart", activity.findViewById<TextView>(R.id.textRouteName).text.toString())
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as PreviewRouteFragment
        assertEquals(3, fragment.routePolyline!!.points.size)

        activity.findViewById<View>(R.id.buttonStart).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The whole Trail comes back as a Serializable under art_id, but only its id is compared.
        assertEquals(trail.id, (shadowOf(activity).resultIntent.getSerializableExtra("art_id") as Trail).id)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shareOpensTheShareScreen() {
        val (activity, _) = open()
        activity.findViewById<View>(R.id.buttonEdit).performClick()
        AppDriver.idle()
        assertEquals("com.mibevan.fitness.ShareActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun deleteRemovesTheRouteAndTellsTheGallery() {
        val (activity, _) = open()
        activity.findViewById<View>(R.id.buttonDelete).performClick()
        AppDriver.idle(1000)
        // The user's route list comes back empty.
        assertTrue(runBlocking { remote.getRoutes(0, 100)!! }.isEmpty())
        // last() is the most recent broadcast, so the deletion notice must be the final one sent.
        assertEquals("delete.route", shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last().action)
        assertTrue(activity.isFinishing)
    }
}
