/*
 * Exercises the signed-in home screen: the bottom tabs, the restart into an active run, the
 * connection banner and the paid-feature board overlay. Each test signs in and stores any user
 * changes before AppDriver.start(4), because MainActivity reads them as it starts. The tabs share
 * one HomeFragment whose child containers are shown one at a time, so the tab test checks both
 * which fragment a container holds and which containers are visible. Billing state is a test-only
 * purchase list on BillingClient, cleared after every test.
 */
package com.mibevan.fitness

import android.view.View
import android.widget.TextView
import app.billing2.BillingBoardType4Fragment
import app.cyveno.StepsMonthFragment
import app.gallery.GpsArtFragment
import app.model.RunSession
import app.onboarding.HomeFragment
import app.progress.ProgressTabsFragment
import app.home.AuthRepository
import app.run.RunFragment
import app.run.StartFragment
import com.android.billingclient.api.BillingClient
import com.mibevan.fitness.fragments.drawing.MapDrawingFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home screen as a signed-in user reaches it (board state 4). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Purchases marked in one test would otherwise make later tests start as subscribers.
     */
    @After
    fun forgetPurchases() = BillingClient.clearPurchasesForTest()

    // The database is one static instance: each test starts and leaves with its own
    @Before
    @After
    fun freshDatabase() {
        // Running before as well as after means a test starts clean even if an earlier class left
        // an instance open.
        com.mibevan.fitness.AppDataBase.instance?.close()
        com.mibevan.fitness.AppDataBase.instance = null
    }

    private fun MainActivity.content() = supportFragmentManager.findFragmentById(R.id.content_frame)
    private fun MainActivity.tap(id: Int) {
        requireViewById<View>(id).performClick()
        AppDriver.idle()
    }

    @Test
    fun eachTabOpensItsScreen() {
        // The wizard gives every user a daily step goal (the Steps tab divides by it)
        val user = AppDriver.signIn().apply { steeps = 6000 }
        // signIn stored the user before the goal was set, so the change is written back here,
        // before the activity starts.
        AuthRepository(RuntimeEnvironment.getApplication()).database.dao().updateUser(user)
        val activity = AppDriver.start(4)
        val home = activity.content() as HomeFragment
        // Art is the first tab shown
        assertTrue(home.childFragmentManager.findFragmentById(R.id.contentArt) is GpsArtFragment)
        // Each tab tap shows its own container and hides the one shown before.
        activity.tap(R.id.action_steps)
        assertTrue(home.childFragmentManager.findFragmentById(R.id.contentSteps) is steps.StepsFragment)
        assertEquals(View.VISIBLE, home.binding.contentSteps.visibility)
        activity.tap(R.id.action_progress)
        assertTrue(home.childFragmentManager.findFragmentById(R.id.contentProgress) is ProgressTabsFragment)
        assertEquals(View.VISIBLE, home.binding.contentProgress.visibility)
        assertEquals(View.GONE, home.binding.contentSteps.visibility)
        activity.tap(R.id.action_art)
        assertEquals(View.VISIBLE, home.binding.contentArt.visibility)
        assertEquals(View.GONE, home.binding.contentProgress.visibility)
        activity.tap(R.id.action_start)
        assertTrue(activity.content() is StartFragment)
        // Back from the Start screen goes home
        activity.onBackPressed()
        AppDriver.idle()
        assertTrue(activity.content() is HomeFragment)
    }

    @Test
    fun activeRunIsShownOnRestartOnlyWhenItsRecordExists() {
        val user = AppDriver.signIn()
        val dao = AuthRepository(RuntimeEnvironment.getApplication()).database.dao()
        // sessionId on the user names the active run; a restart shows RunFragment only once the
        // session table has a record with that id.
        dao.updateUser(user.apply { sessionId = "run-1" })
        // A session id without a record: home
        assertTrue(AppDriver.start(4).content() is HomeFragment)
        // The second start rereads the user and now finds the matching record.
        dao.insertSession(RunSession().apply { sessionId = "run-1"; name = "Morning"; startTime = System.currentTimeMillis() })
        assertTrue(AppDriver.start(4).content() is RunFragment)
    }

    @Test
    fun connectionBannerShowsWhatTheNetworkMonitorReports() {
        AppDriver.signIn()
        val activity = AppDriver.start(4)
        val banner = activity.requireViewById<View>(R.id.connectionView)
        val status = activity.requireViewById<TextView>(R.id.connectionStatus)
        assertEquals(View.GONE, banner.visibility)
        val monitor = (activity.application as App).networkMonitor!!
        // Calling onResult directly feeds the banner what the monitor would report: false shows it
        // with the offline text, true switches it to the online text.
        monitor.onResult(false)
        AppDriver.idle()
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("No Internet Connection...", status.text.toString())
        monitor.onResult(true)
        AppDriver.idle()
        assertEquals("You’re online again!", status.text.toString())
        // It hides itself after 5 s
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun paidFeatureShowsTheBoardOverlayUntilPurchased() {
        AppDriver.signIn()
        var activity = AppDriver.start(4)
        // isBusy is false with no purchase, and true in an activity started after one is marked.
        assertFalse(activity.isBusy)
        activity.openMapDrawing()
        AppDriver.idle()
        // Snap to road is a paid switch: clicking it without a purchase shows
        // BillingBoardType4Fragment in the board container, and back hides the container again.
        val board = activity.requireViewById<View>(R.id.fragment_board)
        (activity.content() as MapDrawingFragment).binding.switchSnapToRoad.performClick()
        AppDriver.idle()
        assertEquals(View.VISIBLE, board.visibility)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is BillingBoardType4Fragment)
        activity.onBackPressed()
        AppDriver.idle()
        assertEquals(View.GONE, board.visibility)

        BillingClient.markPurchasedForTest("week_no_trial")
        // A new activity is started after the purchase is marked, and in it the same click leaves
        // the board hidden.
        activity = AppDriver.start(4)
        assertTrue(activity.isBusy)
        activity.openMapDrawing()
        AppDriver.idle()
        (activity.content() as MapDrawingFragment).binding.switchSnapToRoad.performClick()
        AppDriver.idle()
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.fragment_board).visibility)
    }
}
