/*
 * Drives the profile screen through a real MainActivity under Robolectric, reached from the
 * overview screen, and checks that each picker or sub-screen writes its value to the stored user
 * read back through AuthRepository.currentUser. Every tap and dialog button goes through a helper
 * that runs AppDriver.idle, so database writes and fragment transactions finish before an
 * assertion reads them. The order of setup matters: the user is signed in and saved with its goals
 * before the activity starts, because the goals list is built from that stored user.
 */
package app.ui

import android.app.AlertDialog as PlatformDialog
import android.app.DatePickerDialog
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.home.AuthRepository
import app.model.SelectableTag
import com.mibevan.fitness.AppDataBase
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The profile (Settings → Profile): every change is saved on the user. */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    /** The database is a process-wide singleton: the next test starts from a fresh install. */
    @After
    fun closeDatabase() {
        AppDataBase.instance?.close()
        // Setting the field to null after closing means nothing later in this JVM still holds the
        // closed instance.
        AppDataBase.instance = null
    }

    private val repository = AuthRepository(RuntimeEnvironment.getApplication())

    private fun MainActivity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        AppDriver.idle()
    }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.content_frame)

    /**
     * Works on whatever dialog was shown last, so it must follow the tap that opened a number
     * picker; it sets the picker's value and confirms with the positive button.
     */
    private fun pick(value: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<NumberPicker>(R.id.numberPicker)!!.value = value
        dialog.getButton(PlatformDialog.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
    }

    @Test
    fun birthdayHeightWeightGoalsAndLifestyleAreSaved() {
        val user = AppDriver.signIn()
        // Two goals are stored before the activity starts so the goals list has rows; tapping the
        // first must leave only its name selected.
        user.userGoals = arrayListOf(SelectableTag().apply { name = "Get fit and healthy" }, SelectableTag().apply { name = "Other" })
        repository.database.dao().updateUser(user)
        val activity = AppDriver.start(4)
        activity.openOverviewScreen()
        AppDriver.idle()
        activity.tap(R.id.itemProfile)
        assertTrue(activity.screen() is ProfileFragment)

        activity.tap(R.id.layoutHeight)
        pick(182)
        assertEquals(182, repository.currentUser.height)
        assertEquals("182 cm", activity.findViewById<TextView>(R.id.itemHeight)!!.text.toString())
        activity.tap(R.id.layoutWeight)
        pick(75)
        assertEquals(75, repository.currentUser.weight)
        // DatePickerDialog months count from 0, so (1991, 2, 5) is 5 March 1991; only the year is
        // checked, through a Calendar built from the stored birthday millis.
        activity.tap(R.id.itemBirthday)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1991, 2, 5) }
            .getButton(PlatformDialog.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assertEquals(1991, java.util.Calendar.getInstance().apply { timeInMillis = repository.currentUser.parseBirthdayTime() }.get(java.util.Calendar.YEAR))

        activity.tap(R.id.layoutGoals)
        assertTrue(activity.screen() is GoalsFragment)
        val goals = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Measuring and laying out the list by hand creates its view holders; without that,
        // findViewHolderForAdapterPosition returns null.
        goals.measure(0, 0); goals.layout(0, 0, 1000, 1000)
        goals.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.idle()
        assertEquals("Get fit and healthy", repository.currentUser.selectedGoalNames)
        // Back from the goals screen lands on Settings, while back from the lifestyle screen below
        // returns to the profile first.
        activity.tap(R.id.itemBack)
        assertTrue(activity.screen() is SettingsFragment)

        activity.tap(R.id.itemProfile)
        activity.tap(R.id.layoutLevel)
        assertTrue(activity.screen() is LiveStyleFragment)
        activity.tap(R.id.itemStyleActive)
        assertEquals(2, repository.currentUser.lifestyle)
        activity.tap(R.id.itemBack)
        assertTrue(activity.screen() is ProfileFragment)
        activity.tap(R.id.itemBack)
        assertTrue(activity.screen() is SettingsFragment)
    }
}
