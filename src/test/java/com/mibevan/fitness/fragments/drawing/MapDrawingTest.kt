/*
 * Drives the map drawing screen with synthetic touch events and checks what the fragment builds
 * from them: route points, the polyline, the info card and the route saved through the backend
 * replacement. open signs in, starts MainActivity at home and opens the drawing screen, so every
 * test begins with a signed-in user and a fresh fragment; the tutorial preference must be written
 * before that open to count. stroke and erase send whole gestures straight to the drawing and
 * eraser layers, then idle so the results can settle. Billing and database state are cleared after
 * each test.
 */
package com.mibevan.fitness.fragments.drawing

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.billing2.BillingBoardType4Fragment
import app.home.AuthRepository
import app.onboarding.HomeFragment
import app.remote.RemoteDataSource
import com.android.billingclient.api.BillingClient
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.LatLng
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import kotlinx.coroutines.runBlocking
import com.mibevan.fitness.AppDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Drawing GPS art on the map: a stroke becomes a route segment, then a saved route. */
@RunWith(RobolectricTestRunner::class)
class MapDrawingTest {
    /** The database instance is static: the next test starts with an empty one. */
    @After
    fun closeDatabase() {
        AppDataBase.instance?.close()
        AppDataBase.instance = null
    }

    /**
     * Set by open and read by tests that check which fragment the activity shows afterwards.
     */
    private lateinit var activity: MainActivity

    @After
    fun forgetPurchases() = BillingClient.clearPurchasesForTest()

    private fun open(tutorialSeen: Boolean = true): MapDrawingFragment {
        if (tutorialSeen) {
            // Writing the count before the screen opens keeps the tutorial dialog away; without it
            // the first open shows the dialog, as theTutorialShowsOnFirstUseOnly checks.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("drawing_tutorial_count", 2).commit()
        }
        AppDriver.signIn()
        activity = AppDriver.start(4)
        activity.openMapDrawing()
        AppDriver.idle()
        return activity.supportFragmentManager.findFragmentById(R.id.content_frame) as MapDrawingFragment
    }

    /** A finger drawn across the drawing layer from (100, 200) to (300, 400). */
    private fun stroke(fragment: MapDrawingFragment) {
        val view = fragment.binding.drawingView
        val t = SystemClock.uptimeMillis()
        // All events share the down time t; the MOVEs for i = 0..10 step 20 px on both axes from
        // (100, 200) to (300, 400), a straight diagonal of about 283 px.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
        for (i in 0..10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100f + 20 * i, 200f + 20 * i, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 300f, 400f, 0))
        // The longer 1500 ms idle leaves time for the stroke to become route points before the
        // tests read them.
        AppDriver.idle(1500)
    }

    /** The eraser drawn from (80, 180) down the stroke's diagonal, [steps] of 20 px. */
    private fun erase(fragment: MapDrawingFragment, steps: Int) {
        // The eraser has its own touch layer, clearView, separate from drawingView.
        val erase = fragment.binding.clearView
        val t = SystemClock.uptimeMillis()
        erase.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 80f, 180f, 0))
        for (i in 0..steps) {
            // With steps = 6 the eraser ends at (200, 300), the stroke's midpoint; with steps = 12
            // it ends at (320, 420), past the stroke's end at (300, 400), so it covers the whole
            // line.
            erase.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 80f + 20 * i, 180f + 20 * i, 0))
        }
        erase.dispatchTouchEvent(MotionEvent.obtain(t, t + steps + 1, MotionEvent.ACTION_UP, 80f + 20 * steps, 180f + 20 * steps, 0))
        AppDriver.idle()
    }

    @Test
    fun aStrokeBecomesARouteThatIsSavedToTheBackend() {
        val fragment = open()
        stroke(fragment)
        // One stroke makes one entry in routePoints, while the polyline holds at least its start
        // and end.
        assertEquals(1, fragment.routePoints!!.size)
        assertTrue(fragment.routePolyline!!.points.size >= 2)
        assertEquals(View.VISIBLE, fragment.binding.cardInfo.visibility)
        val name = fragment.binding.infoRouteName.text.toString()
        // The name is the assertion message, so a failure shows what the default name was.
        assertTrue(name, name.startsWith("GPS Art "))
        assertFalse(fragment.binding.infoTextDistance.text.isNullOrEmpty())

        fragment.binding.buttonSave.performClick()
        AppDriver.idle(1500)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is HomeFragment)
        // Reads the first page of up to 100 routes from the backend replacement; single() fails
        // unless exactly one route was saved.
        val saved = runBlocking { RemoteDataSource(AuthRepository(activity)).getRoutes(0, 100)!! }
        assertEquals(name, saved.single().name)
        assertEquals("running", saved.single().type)
    }

    @Test
    fun anEmptyNameIsNotSaved() {
        val fragment = open()
        stroke(fragment)
        // An empty name must stop the save with a toast and keep the drawing screen open.
        fragment.binding.infoRouteName.setText("")
        fragment.binding.buttonSave.performClick()
        AppDriver.idle()
        assertEquals("Enter name", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is MapDrawingFragment)
    }

    @Test
    fun undoAndEraseTakeTheLineAway() {
        val fragment = open()
        stroke(fragment)
        // Undo asks for confirmation; the positive button removes the only stroke.
        fragment.binding.buttonBackDraw.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assertTrue(fragment.routePoints!!.isEmpty())

        stroke(fragment)
        // Erasing the first half: the distance shown and saved is that of the half left
        val drawn = fragment.session!!.distance
        val shown = fragment.binding.infoTextDistance.text.toString()
        erase(fragment, 6)
        val left = fragment.session!!.distance
        // The distance left must be above zero and below two thirds of the drawn one: for a drawn
        // 900 that allows 1 to 599, so the erased half must really be gone.
        assertTrue("$left of $drawn", left in 1 until drawn * 2 / 3)
        assertNotEquals(shown, fragment.binding.infoTextDistance.text.toString())
        // After a partial erase the remaining polyline still has the custom caps at both ends.
        assertTrue(fragment.routePolyline!!.startCap is CustomCap)
        assertTrue(fragment.routePolyline!!.endCap is CustomCap)
        erase(fragment, 12)
        assertTrue(fragment.routePoints!!.isEmpty())
        assertTrue(fragment.routePolyline!!.points.isEmpty())
    }

    @Test
    fun snapToRoadIsForSubscribersOnly() {
        var fragment = open()
        // Clicking without a purchase leaves the switch unchecked and opens the billing board
        // instead of turning snapping on.
        val switch = fragment.binding.switchSnapToRoad as Switch
        switch.performClick()
        AppDriver.idle()
        assertFalse(switch.isChecked)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is BillingBoardType4Fragment)

        BillingClient.markPurchasedForTest("week_no_trial")
        // After the purchase is marked the screen is opened again and a stroke drawn before the
        // switch is clicked; this time no billing board appears.
        fragment = open()
        stroke(fragment)
        (fragment.binding.switchSnapToRoad as Switch).performClick()
        AppDriver.idle()
        assertTrue(fragment.drawingMode)
        assertFalse(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is BillingBoardType4Fragment)
    }

    @Test
    fun theActivityTypeIsPickedFromTheSheet() {
        val fragment = open()
        val first = fragment.binding.itemTextMode.text.toString()
        fragment.binding.itemTypeGoal.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.recycler)
        // Manual measure and layout give the sheet's list view holders to click; position 1 is the
        // second activity type.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppDriver.idle()
        assertFalse(sheet.isShowing)
        // Only the change away from the first type is checked, not which type was picked.
        assertFalse(fragment.session!!.type == "Running")
        assertFalse(fragment.binding.itemTextMode.text.toString() == first)
    }

    @Test
    fun leavingWithoutSavingAsksFirst() {
        val fragment = open()
        // Closing asks first; confirming returns to HomeFragment.
        fragment.binding.buttonClose.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is HomeFragment)
    }

    @Test
    fun theTutorialShowsOnFirstUseOnly() {
        open(tutorialSeen = false)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertEquals("How to draw GPS art\nsuccessfully?",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.itemTitle).text.toString())
        // Reset forgets the first open's dialog, so a null latest dialog after the second open
        // means none was shown.
        ShadowDialog.reset()
        activity.openMapDrawing()
        AppDriver.idle()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun myLocationCentresTheMap() {
        val fragment = open()
        val home = LatLng(48.85, 2.35)
        // Setting the view model's location directly gives the button a known position; the camera
        // target must match it within 1e-6 degrees.
        fragment.viewModel.location.value = home
        fragment.binding.buttonMyLocation.performClick()
        AppDriver.idle()
        val target = fragment.map!!.cameraPosition.target
        assertEquals(home.latitude, target.latitude, 1e-6)
        assertEquals(home.longitude, target.longitude, 1e-6)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is MapDrawingFragment)
    }

    @Test
    fun aPlaceFromTheSearchMovesTheMap() {
        val fragment = open()
        fragment.binding.editSearch.setText("Par")
        // The longer idle lets the suggestions for "Par" arrive before the adapter is read.
        AppDriver.idle(1500)
        val suggestions = fragment.binding.editSearch.adapter
        assertTrue(suggestions.count > 0)
        fragment.binding.editSearch.performCompletion()
        fragment.binding.editSearch.listSelection = 0
        // The listener is called by hand with position 0, the first suggestion; the latitude check
        // allows 0.1 degree either way.
        fragment.binding.editSearch.onItemClickListener.onItemClick(null, null, 0, 0)
        AppDriver.idle()
        assertEquals(48.86, fragment.map!!.cameraPosition.target.latitude, 0.1)
    }

    @Test
    fun aSearchStillWaitingWhenTheScreenIsLeftDoesNotRun() {
        val fragment = open()
        // Any exception another thread leaves uncaught while the search is pending and the screen
        // closes is collected and fails the test with the list printed.
        val crashes = AppDriver.uncaught {
            fragment.binding.editSearch.setText("Par")
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            // A real sleep, not looper time, so work running on other threads has a second to fail
            // after the screen is gone.
            Thread.sleep(1000)
        }
        assertTrue(crashes.toString(), crashes.isEmpty())
    }
}
