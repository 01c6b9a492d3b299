/*
 * Covers the gallery template flow. preview signs in, opens the drawing tab and taps either the
 * first featured template or a named route of the user's in the popular list. It then waits out
 * the one-second framing until the preview fragment shows. The tests check the preview's line and
 * info card, a route with no description, the drag handle and a template file with no points. They
 * also check the paywall before use, laying and saving a template, dragging the map under it, and
 * leaving while a search waits. Purchases and the static database are reset after every test.
 */
package app.drawing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TemplateAdapter
import app.billing2.BillingBoardType4Fragment
import app.home.AuthRepository
import app.model.LatLngPoint
import app.onboarding.HomeFragment
import app.remote.RemoteDataSource
import app.remote.RouteEntity
import com.android.billingclient.api.BillingClient
import com.google.android.gms.maps.SupportMapFragment
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import data.GpsArtTemplate
import kotlinx.coroutines.runBlocking
import com.mibevan.fitness.AppDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** A template from the gallery: its preview with the info dialog, then laid over the map and saved. */
@RunWith(RobolectricTestRunner::class)
class TemplateTest {
    /** The database instance is static: the next test starts with an empty one. */
    @After
    fun closeDatabase() {
        AppDataBase.instance?.close()
        AppDataBase.instance = null
    }

    /**
     * Clears purchases so a subscription marked in one test never carries into the next; the
     * paywall check relies on starting with none.
     */
    @After
    fun forgetPurchases() = BillingClient.clearPurchasesForTest()

    /** The first featured template, or with [mine] a route of mine by that name from the popular list. */
    private fun preview(mine: String? = null): Pair<MainActivity, MapTemplatePreviewFragment> {
        // Written with commit, which is synchronous, so the values are stored before the activity
        // starts and reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("rate_now", true).putInt("drawing_tutorial_template_count", 2).commit()
        AppDriver.signIn()
        // With a name given, a two-point route by that name is added before the activity starts,
        // so the gallery can list it.
        if (mine != null) runBlocking {
            val route = RouteEntity().apply { name = mine; type = "running" }
            route.setPoints(arrayListOf(LatLngPoint().apply { lat = 51.5; lng = -0.1 }, LatLngPoint().apply { lat = 51.51; lng = -0.11 }))
            RemoteDataSource(AuthRepository(RuntimeEnvironment.getApplication())).addRoute(route)!!
        }
        val activity = AppDriver.start(4)
        activity.findViewById<View>(R.id.action_art).performClick()
        AppDriver.idle(1500)
        val list = activity.findViewById<RecyclerView>(if (mine == null) R.id.recyclerViewArt else R.id.recyclerViewPopular)
        // indexOfFirst gives -1 when no item has the title, and the view-holder lookup below then
        // fails the test.
        val position = if (mine == null) 0 else (list.adapter as TemplateAdapter).items.indexOfFirst { it.title == mine }
        // Scrolled to first so the row is bound and has a view holder to click.
        list.scrollToPosition(position)
        AppDriver.idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppDriver.idle()
        // the preview frames the template for a second, then opens its info dialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppDriver.idle(1000)
        return activity to activity.supportFragmentManager.findFragmentById(R.id.content_frame) as MapTemplatePreviewFragment
    }

    @Test
    fun thePreviewShowsTheTemplateAndItsInfo() {
        val (_, fragment) = preview()
        val template = fragment.viewModel.currentRoute!!
        // One line point per template point.
        assertEquals(template.listLatLng!!.size, fragment.routePolyline!!.points.size)
        // startsWith, since the title text may hold more after the template's title.
        assertTrue(fragment.binding.itemTitle.text.startsWith(template.title!!))
        assertEquals(View.VISIBLE, fragment.binding.dialogCard.visibility)
        assertEquals("GPS Art Team", fragment.binding.authorName.text.toString())
    }

    @Test
    fun aRouteWithoutADescriptionShowsNoDescriptionPanel() {
        val (_, fragment) = preview(mine = "Loop")
        assertTrue(fragment.binding.itemTitle.text.startsWith("Loop"))
        assertEquals(View.GONE, fragment.binding.layoutDescription.visibility)
    }

    @Test
    fun theDialogsHandleTakesADragWhereverTheDialogSits() {
        val (activity, fragment) = preview()
        val handle = fragment.binding.touchView
        // The touch goes to the decor view at the handle's on-screen centre, so it must reach the
        // handle through normal dispatch, wherever the dialog sits.
        val at = IntArray(2).also { handle.getLocationOnScreen(it) }
        val t = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
            at[0] + handle.width / 2f, at[1] + handle.height / 2f, 0))
        assertTrue(handle.down)
    }

    @Test
    fun aTemplateFileWithoutPointsOpensWithoutALine() {
        AppDriver.signIn()
        val activity = AppDriver.start(4)
        // An empty JSON array: a readable file with no points.
        val file = File(activity.filesDir, "empty.json").apply { writeText("[]") }
        activity.onTemplateSelected(GpsArtTemplate("Empty", file.path))
        AppDriver.idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as MapTemplatePreviewFragment
        // The preview opens but draws no polyline.
        assertNull(fragment.routePolyline)
    }

    @Test
    fun usingATemplateIsForSubscribersThenItIsLaidOverTheMapAndSaved() {
        // var, so the second preview after the purchase can replace both.
        var (activity, fragment) = preview()
        fragment.binding.buttonMyLocation.performClick()
        AppDriver.idle()
        // Without a purchase, the use button opens the paywall board instead of the template
        // screen.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is BillingBoardType4Fragment)

        BillingClient.markPurchasedForTest("week_no_trial")
        // Opened again after the purchase, so the screen starts as a subscriber's.
        preview().let { activity = it.first; fragment = it.second }
        fragment.binding.buttonMyLocation.performClick()
        AppDriver.idle(1500)
        val template = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as MapTemplateFragment
        assertTrue(template.binding.imageLine.drawable != null)

        template.binding.buttonContinue.performClick()
        AppDriver.idle(1500)
        template.binding.buttonEditStop.performClick()
        AppDriver.idle(1500)
        val name = template.binding.infoRouteName.text.toString()
        // The save form already holds a name without any typing.
        assertFalse(name.isEmpty())
        template.binding.buttonSave.performClick()
        AppDriver.idle(1500)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is HomeFragment)
        val saved = runBlocking { RemoteDataSource(AuthRepository(activity)).getRoutes(0, 100)!! }
        // The single stored route has the name shown on the form.
        assertEquals(name, saved.single().name)
    }

    @Test
    fun draggingTheMapUnderTheTemplateMovesWhereItIsLaid() {
        BillingClient.markPurchasedForTest("week_no_trial")
        val (activity, preview) = preview()
        preview.binding.buttonMyLocation.performClick()
        AppDriver.idle(1500)
        val template = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as MapTemplateFragment
        // A copy, so the comparison below sees the old points even if the same list is changed in
        // place.
        val before = ArrayList(template.viewModel.currentRoute!!.listLatLng!!)

        // the template stays where it is on the screen while the map moves 100 px to the right under it
        val map = (template.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).requireView()
        val t = SystemClock.uptimeMillis()
        // Down at x 100, moves to 150 and then 200, and up at 200, all at y 200: a 100 px drag to
        // the right.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_MOVE to 200f,
            MotionEvent.ACTION_UP to 200f).forEach { (action, x) ->
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 200f, 0))
        }
        template.binding.buttonContinue.performClick()
        AppDriver.idle(1500)
        val after = template.viewModel.currentRoute!!.listLatLng!!
        assertEquals(before.size, after.size)
        // Dragging the map right brings land from the west under the fixed template, so its first
        // point lands at a smaller longitude. The drag is level, so latitude stays within 1e-4.
        assertTrue(after[0].longitude < before[0].longitude)
        assertEquals(before[0].latitude, after[0].latitude, 1e-4)
    }

    @Test
    fun aSearchStillWaitingWhenTheScreenIsLeftDoesNotRun() {
        BillingClient.markPurchasedForTest("week_no_trial")
        val (activity, preview) = preview()
        preview.binding.buttonMyLocation.performClick()
        AppDriver.idle(1500)
        val template = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as MapTemplateFragment
        // The block types a search, leaves with Back, drains the main looper and sleeps a second,
        // long enough for a delayed search to fire had it not been dropped. Anything thrown
        // meanwhile is collected and printed by the assertion.
        val crashes = AppDriver.uncaught {
            template.binding.editSearch.setText("Par")
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(1000)
        }
        assertTrue(crashes.toString(), crashes.isEmpty())
    }
}
