package app.drawing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.billing2.BillingBoardType4Fragment
import app.home.AuthRepository
import app.onboarding.HomeFragment
import app.remote.RemoteDataSource
import com.android.billingclient.api.BillingClient
import com.google.android.gms.maps.SupportMapFragment
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import kotlinx.coroutines.runBlocking
import com.mibevan.fitness.AppDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    @After
    fun forgetPurchases() = BillingClient.clearPurchasesForTest()

    private fun preview(): Pair<MainActivity, MapTemplatePreviewFragment> {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("rate_now", true).putInt("drawing_tutorial_template_count", 2).commit()
        AppDriver.signIn()
        val activity = AppDriver.start(4)
        activity.findViewById<View>(R.id.action_art).performClick()
        AppDriver.idle(1500)
        activity.findViewById<RecyclerView>(R.id.recyclerViewArt).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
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
        assertEquals(template.listLatLng!!.size, fragment.routePolyline!!.points.size)
        assertTrue(fragment.binding.itemTitle.text.startsWith(template.title!!))
        assertEquals(View.VISIBLE, fragment.binding.dialogCard.visibility)
        assertEquals("GPS Art Team", fragment.binding.textAuthor.text.toString())
    }

    @Test
    fun usingATemplateIsForSubscribersThenItIsLaidOverTheMapAndSaved() {
        var (activity, fragment) = preview()
        fragment.binding.buttonNext.performClick()
        AppDriver.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is BillingBoardType4Fragment)

        BillingClient.markPurchasedForTest("week_no_trial")
        preview().let { activity = it.first; fragment = it.second }
        fragment.binding.buttonNext.performClick()
        AppDriver.idle(1500)
        val template = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as MapTemplateFragment
        assertTrue(template.binding.imageLine.drawable != null)

        template.binding.buttonContinue.performClick()
        AppDriver.idle(1500)
        template.binding.buttonEditStop.performClick()
        AppDriver.idle(1500)
        val name = template.binding.infoRouteName.text.toString()
        assertFalse(name.isEmpty())
        template.binding.buttonSave.performClick()
        AppDriver.idle(1500)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is HomeFragment)
        val saved = runBlocking { RemoteDataSource(AuthRepository(activity)).getRoutes(0, 100)!! }
        assertEquals(name, saved.single().name)
    }

    @Test
    fun draggingTheMapUnderTheTemplateMovesWhereItIsLaid() {
        BillingClient.markPurchasedForTest("week_no_trial")
        val (activity, preview) = preview()
        preview.binding.buttonNext.performClick()
        AppDriver.idle(1500)
        val template = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as MapTemplateFragment
        val before = ArrayList(template.viewModel.currentRoute!!.listLatLng!!)

        // the template stays where it is on the screen while the map moves 100 px to the right under it
        val map = (template.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).requireView()
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_MOVE to 200f,
            MotionEvent.ACTION_UP to 200f).forEach { (action, x) ->
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 200f, 0))
        }
        template.binding.buttonContinue.performClick()
        AppDriver.idle(1500)
        val after = template.viewModel.currentRoute!!.listLatLng!!
        assertEquals(before.size, after.size)
        assertTrue(after[0].longitude < before[0].longitude)
        assertEquals(before[0].latitude, after[0].latitude, 1e-4)
    }
}
