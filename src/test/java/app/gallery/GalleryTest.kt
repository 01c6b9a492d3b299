package app.gallery

import android.content.Intent
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.drawing.MapTemplatePreviewFragment
import app.drawing.PreviewRouteActivity
import app.home.AuthRepository
import app.model.LatLngPoint
import app.remote.RemoteDataSource
import app.remote.RouteEntity
import com.google.android.material.tabs.TabLayout
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The GPS art gallery on the Art tab: templates from the backend, my saved routes. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    private fun home(): MainActivity {
        AppDriver.signIn()
        val activity = AppDriver.start(4)
        activity.findViewById<View>(R.id.action_art).performClick()
        AppDriver.idle(1500)
        return activity
    }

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
        assertTrue(featured.adapter!!.itemCount > 0)
        assertTrue(activity.findViewById<RecyclerView>(R.id.recyclerViewPopular).adapter!!.itemCount > 0)

        featured.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is MapTemplatePreviewFragment)
    }

    @Test
    fun showAllOpensTheWholeTemplateList() {
        val activity = home()
        activity.findViewById<View>(R.id.showAllTemplates).performClick()
        AppDriver.idle(1000)
        val all = activity.supportFragmentManager.findFragmentById(R.id.contentArt) as TemplateArtFragment
        assertTrue(all.requireView().findViewById<RecyclerView>(R.id.recyclerViewTemplate).adapter!!.itemCount > 0)
    }

    @Test
    fun savedTabShowsTheEmptyStateThenMyRoutesAfterADeletion() {
        val activity = home()
        activity.findViewById<ViewPager2>(R.id.tabContentArt).currentItem = 1
        AppDriver.idle(1000)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyLayoutSave).visibility)

        addRoute("Heart")
        activity.sendBroadcast(Intent("delete.route").setPackage(activity.packageName))
        AppDriver.idle(1000)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyLayoutSave).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutRoutes).visibility)
        val routes = activity.findViewById<RecyclerView>(R.id.recyclerViewRoutes)
        assertEquals(1, routes.adapter!!.itemCount)

        routes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewRouteActivity::class.java.name, started.component!!.className)

        activity.findViewById<View>(R.id.showAllRoutes).performClick()
        AppDriver.idle(1000)
        val all = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as RoutedArtFragment
        assertEquals(1, all.binding.recyclerViewTemplate.adapter!!.itemCount)
    }
}
