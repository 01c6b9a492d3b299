/*
 * Checks the settings screen end to end: after sign-in the backend replacement returns the same
 * user, each switch and unit row flips the matching field on the stored user, and the link rows
 * start the expected activities or intents. openSettings signs in before starting MainActivity at
 * board state 4, since the activity reads the stored user and board state as it starts. Every tap
 * is followed by AppDriver.idle so saves and navigation settle before assertions read
 * AuthRepository.currentUser or the fragment in content_frame.
 */
package app.ui

import android.app.AlertDialog as PlatformDialog
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.home.AuthRepository
import app.onboarding.HomeFragment
import app.remote.RemoteDataSource
import com.mibevan.fitness.AppDataBase
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.PolicyActivity
import com.mibevan.fitness.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings (the menu icon's screen): synced user, switches, units, rows, back. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /** The database is a process-wide singleton: the next test starts from a fresh install. */
    @After
    fun closeDatabase() {
        AppDataBase.instance?.close()
        AppDataBase.instance = null
    }

    private val repository = AuthRepository(RuntimeEnvironment.getApplication())

    private fun openSettings(): MainActivity {
        AppDriver.signIn("Ann")
        val activity = AppDriver.start(4)
        activity.openOverviewScreen()
        AppDriver.idle()
        return activity
    }

    private fun MainActivity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        AppDriver.idle()
    }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.content_frame)

    @Test
    fun settingsSyncTheUserAndSaveEveryChoice() {
        val activity = openSettings()
        // Reads the user back from the backend replacement with the stored auth header, so the
        // name given at sign-in must have reached it.
        assertEquals("Ann", runBlocking { RemoteDataSource(repository).getUser(repository.authHeader) }!!.name)

        activity.tap(R.id.itemUnitMl)
        assertTrue(repository.currentUser.isMiles)
        activity.tap(R.id.itemUnitKm)
        assertFalse(repository.currentUser.isMiles)
        // The switches are checked against their starting value, so the test holds whatever
        // default a new user gets.
        val notifications = repository.currentUser.isNotification
        activity.tap(R.id.itemSwitchNotif)
        assertEquals(!notifications, repository.currentUser.isNotification)
        val voice = repository.currentUser.isVoice
        activity.tap(R.id.switchVoice)
        assertEquals(!voice, repository.currentUser.isVoice)

        activity.tap(R.id.itemTerms)
        // nextStartedActivity removes the intent it returns, so each later call sees the next
        // activity started.
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(PolicyActivity::class.java.name, terms.component!!.className)
        assertEquals(activity.getString(R.string.terms), terms.getStringExtra("url"))
        activity.tap(R.id.itemPolicy)
        assertEquals(activity.getString(R.string.privacy), shadowOf(activity).nextStartedActivity.getStringExtra("url"))

        activity.tap(R.id.itemRate)
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        activity.tap(R.id.itemHelp)
        assertEquals("mailto:support@app.example", shadowOf(activity).nextStartedActivity.dataString)

        activity.tap(R.id.itemBack)
        assertTrue(activity.screen() is HomeFragment)
    }

    @Test
    fun feedbackWithNoMailAppSaysSo() {
        val activity = openSettings()
        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, which is the no-mail-app case the toast reports.
        shadowOf(activity.application).checkActivities(true)
        activity.tap(R.id.itemHelp)
        assertEquals("No email app found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun stepsGoalIsPickedAndSaved() {
        val activity = openSettings()
        activity.tap(R.id.itemSpeeps)
        assertTrue(activity.screen() is StepsGoalFragment)
        activity.tap(R.id.layoutSteps)
        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<NumberPicker>(R.id.numberPicker)!!
        // The picker counts in thousands: a value of 8 is saved as 8000 and shown as "8000 steps".
        // The dialog may be the appcompat or the platform AlertDialog, so the positive button is
        // found through whichever cast succeeds.
        picker.value = 8
        (dialog as? AlertDialog)?.getButton(PlatformDialog.BUTTON_POSITIVE)?.performClick()
            ?: (dialog as PlatformDialog).getButton(PlatformDialog.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assertEquals(8000L, repository.currentUser.steeps)
        assertEquals("8000 steps", activity.findViewById<TextView>(R.id.itemSteps)!!.text.toString())
        // Back from the steps goal screen returns to Settings, where the profile row is still
        // reachable.
        activity.tap(R.id.itemBack)
        activity.tap(R.id.itemProfile)
        assertTrue(activity.screen() is ProfileFragment)
    }
}
