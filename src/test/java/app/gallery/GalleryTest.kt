/*
 * Drives the signed-in main screen onto the Art tab under Robolectric and checks what the gallery
 * shows and where its taps lead: the template lists and the slider, the paywall for a user without
 * a purchase, the saved-routes tab with its empty state, and the share button of a reused route
 * card. Every test enters through home(), which signs in, starts MainActivity with 4, taps the Art
 * action and idles so the remote lists can load. addRoute stores a route through RemoteDataSource
 * so the saved tab has something to show. The static database is cleared after each test, so
 * routes added in one never reach the next.
 */
package app.gallery

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.adapter.RouteAdapter
import app.billing2.BillingBoardType4Fragment
import com.mibevan.fitness.fragments.drawing.MapDrawingFragment
import app.drawing.MapTemplatePreviewFragment
import app.drawing.PreviewRouteActivity
import app.home.AuthRepository
import app.model.LatLngPoint
import app.model.Trail
import app.remote.RemoteDataSource
import app.remote.RouteEntity
import com.google.android.material.tabs.TabLayout
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import kotlinx.coroutines.runBlocking
import com.mibevan.fitness.AppDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The GPS art gallery on the Art tab: templates from the backend, my saved routes. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    /** The database instance is static: the next test starts with an empty one. */
    @After
    fun closeDatabase() {
        // The close runs before the field is cleared; in the other order the safe call would find
        // null and the open instance would never be closed.
        AppDataBase.instance?.close()
        AppDataBase.instance = null
    }

    /**
     * The order matters: the activity must exist before action_art can be clicked. The 1500 ms
     * idle gives the featured and popular lists time to load before any test asserts on them.
     */
    private fun home(): MainActivity {
        AppDriver.signIn()
        val activity = AppDriver.start(4)
        activity.findViewById<View>(R.id.action_art).performClick()
        AppDriver.idle(1500)
        return activity
    }

    /**
     * runBlocking holds the test thread until the remote call returns; the !! fails the test with
     * a NullPointerException if addRoute gave back null, and the non-null result is returned to
     * the caller.
     */
    private fun addRoute(name: String) = runBlocking {
        val route = RouteEntity()
        route.name = name
        route.type = "running"
        route.setPoints(arrayListOf(point(51.5, -0.1), point(51.51, -0.11)))
        RemoteDataSource(AuthRepository(RuntimeEnvironment.getApplication())).addRoute(route)!!
    }

    private fun point(lat: Double, lng: Double) = LatLngPoint().apply { this.lat = lat; this.lng = lng }

    @Test
    fun artTabShowsTemplatesAndATapOpensThePreview() {
        // the rate dialog was already offered
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("rate_now", true).commit()
        val activity = home()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayoutArt)
        assertEquals("GPS ART", tabs.getTabAt(0)!!.text)
        assertEquals("SAVED", tabs.getTabAt(1)!!.text)
        val featured = activity.findViewById<RecyclerView>(R.id.recyclerViewArt)
        // Both the featured and the popular lists must be non-empty, which only holds once the
        // load that home() waited for has finished.
        assertTrue(featured.adapter!!.itemCount > 0)
        assertTrue(activity.findViewById<RecyclerView>(R.id.recyclerViewPopular).adapter!!.itemCount > 0)
        // the cards show the routes' pictures
        assertNotNull(featured.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.itemImage).drawable)

        // Tapping the first featured card must replace content_frame with
        // MapTemplatePreviewFragment.
        featured.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is MapTemplatePreviewFragment)
    }

    /** The action button of the slider page at [position], whose title is [title]. */
    private fun page(slider: ViewPager, position: Int, title: String): View {
        // Without smooth scrolling the page change is immediate. The page is then searched by
        // title because ViewPager keeps neighbouring pages as children too, and its child order
        // need not match page positions.
        slider.setCurrentItem(position, false)
        AppDriver.idle()
        // first throws NoSuchElementException when no attached page has the title, which fails the
        // test.
        return (0 until slider.childCount).map { slider.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.itemTitle).text.toString() == title }.findViewById(R.id.itemAction)
    }

    @Test
    fun theSliderOpensDrawingAndWithoutASubscriptionThePaywall() {
        val activity = home()
        val slider = activity.findViewById<ViewPager>(R.id.viewPagerArt)
        // Three pages: position 2 is titled Full and position 0 Create.
        assertEquals(3, slider.adapter!!.count)
        // With no purchase made, the Full page's action must put BillingBoardType4Fragment into
        // fragment_board rather than open drawing.
        page(slider, 2, "Full").performClick()
        AppDriver.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is BillingBoardType4Fragment)
        page(slider, 0, "Create").performClick()
        AppDriver.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is MapDrawingFragment)
    }

    @Test
    fun showAllOpensTheWholeTemplateList() {
        val activity = home()
        activity.findViewById<View>(R.id.showAllTemplates).performClick()
        AppDriver.idle(1000)
        // The cast fails the test with a ClassCastException if contentArt holds any other
        // fragment.
        val all = activity.supportFragmentManager.findFragmentById(R.id.contentArt) as TemplateArtFragment
        assertTrue(all.requireView().findViewById<RecyclerView>(R.id.recyclerViewTemplate).adapter!!.itemCount > 0)
    }

    @Test
    fun savedTabShowsTheEmptyStateThenMyRoutesAfterADeletion() {
        val activity = home()
        // Page 1 of the ViewPager2 is the saved tab; with no route stored, its empty layout must
        // be visible.
        activity.findViewById<ViewPager2>(R.id.tabContentArt).currentItem = 1
        AppDriver.idle(1000)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyLayoutSave).visibility)

        // The route is stored remotely first, and the delete.route broadcast, limited to this
        // package, is what the test relies on to make the tab reload, so the empty layout hides
        // and the list shows exactly one route.
        addRoute("Heart")
        activity.sendBroadcast(Intent("delete.route").setPackage(activity.packageName))
        AppDriver.idle(1000)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyLayoutSave).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutRoutes).visibility)
        val routes = activity.findViewById<RecyclerView>(R.id.recyclerViewRoutes)
        assertEquals(1, routes.adapter!!.itemCount)
        assertNotNull(routes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.itemImage).drawable)

        routes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A route card opens an activity rather than a fragment; Robolectric records the start,
        // and nextStartedActivity returns its intent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewRouteActivity::class.java.name, started.component!!.className)

        activity.findViewById<View>(R.id.showAllRoutes).performClick()
        AppDriver.idle(1000)
        // The show-all list in content_frame must hold the same single route.
        val all = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as RoutedArtFragment
        assertEquals(1, all.binding.recyclerViewTemplate.adapter!!.itemCount)
    }

    @Test
    fun aCardReusedForARouteWithoutPointsSharesNothing() {
        val activity = home()
        // The adapter gets the stored route at position 0 and an empty Trail at 1, and its click
        // lambda does nothing. Binding one holder first to the route and then to the trail without
        // points checks that the second bind leaves nothing from the first behind.
        val adapter = RouteAdapter(activity, 400, arrayListOf(addRoute("Heart"), Trail())) { _, _ -> }
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0) as RouteAdapter.RouteViewHolder
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        // Earlier starts are cleared, so any started activity found afterwards could only come
        // from the share tap.
        shadowOf(activity).clearNextStartedActivities()
        holder.binding.itemShare.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
