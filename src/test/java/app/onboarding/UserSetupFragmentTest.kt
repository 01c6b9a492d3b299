/*
 * Walks the onboarding wizard in MainActivity, started with board state 1, by pressing its shared
 * next button and tapping list rows, then reads the saved user back through AuthRepository. Before
 * each test a random ANDROID_ID is written, and that id is the one the last test logs in with
 * beforehand to leave a profile on the backend. A new device therefore signs up fresh, while that
 * device is recognised. walkToMeasures carries the wizard through name, gender, level, activities
 * and goals up to the height and weight step, where one test skips and another picks a weight.
 */
package app.onboarding

import android.app.AlertDialog as PlatformDialog
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.billing2.BillingStartType3Fragment
import app.home.AuthRepository
import app.model.User
import app.model.UserProfile
import app.remote.RemoteDataSource
import app.remote.TestBackend
import com.mibevan.fitness.AppDataBase
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

/** The onboarding wizard (board state 1): login, the steps, the saved user. */
@RunWith(RobolectricTestRunner::class)
class UserSetupFragmentTest {
    /** The database is a process-wide singleton: the next test starts from a fresh install. */
    @After
    fun closeDatabase() {
        AppDataBase.instance?.close()
        AppDataBase.instance = null
    }

    private val app = RuntimeEnvironment.getApplication()
    private val deviceId = UUID.randomUUID().toString()

    @Before
    fun device() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
    }

    private fun wizard(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_board) as UserSetupFragment

    private fun tap(list: RecyclerView, position: Int) {
        // Measuring and laying the list out in a 1000 by 2000 box creates its view holders;
        // without a layout pass, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppDriver.idle(100)
    }

    private fun next(activity: MainActivity) {
        // buttonLogin acts as the next button on every step, and the one-second idle lets the step
        // change and any network call finish.
        activity.findViewById<android.view.View>(R.id.buttonLogin)!!.performClick()
        AppDriver.idle(1000)
    }

    /** Login, name, gender, level, activities, goals, then "skip" on height/weight. */
    private fun walkToMeasures(activity: MainActivity): UserSetupFragment {
        next(activity)
        val wizard = wizard(activity)
        // An emptied name can't go on
        activity.findViewById<EditText>(R.id.itemName)!!.setText("b")
        activity.findViewById<EditText>(R.id.itemName)!!.setText("")
        assertFalse(activity.findViewById<android.view.View>(R.id.buttonLogin)!!.isEnabled)
        activity.findViewById<EditText>(R.id.itemName)!!.setText("ann")
        assertTrue(activity.findViewById<android.view.View>(R.id.buttonLogin)!!.isEnabled)
        next(activity)
        tap(wizard.binding.layoutGender.recyclerView, 1) // Female
        // The wizard is given 1.1 s after the gender pick, and the level list is tapped without
        // pressing next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tap(wizard.binding.layoutLevel.recyclerView, 2) // Advanced
        // With a level picked but no activity chosen, the button is still disabled.
        assertFalse(activity.findViewById<android.view.View>(R.id.buttonLogin)!!.isEnabled)
        tap(wizard.binding.layoutFavorite.recyclerViewGoals as RecyclerView, 0) // Running
        next(activity)
        tap(wizard.binding.layoutGoals.recyclerView as RecyclerView, 4) // Get fit and healthy
        next(activity)
        return wizard
    }

    @Test
    fun newUserWalksTheWizardAndIsSavedWithTheToken() {
        val activity = AppDriver.start(1)
        val wizard = walkToMeasures(activity)
        activity.findViewById<android.view.View>(R.id.buttonSkip)!!.performClick()
        AppDriver.idle()

        // Worked result of the walk: the typed "ann" is saved as "Ann", row 1 (Female) as gender
        // 0, row 2 (Advanced) as level 2, and skipping the measures leaves 170 cm and 70 kg.
        val user = AuthRepository(app).currentUser
        assertEquals("Ann", user.name)
        assertEquals(0, user.gender)
        assertEquals(2, user.fitnessLevel)
        assertEquals("Running", user.selectedTagNames)
        assertEquals("Get fit and healthy", user.selectedGoalNames)
        assertEquals(170, user.height)
        assertEquals(70, user.weight)
        // A non-empty token shows that the sign-up reached the backend and its session was stored.
        assertTrue(user.accessToken.isNotEmpty())
        // The Serializable user with its tags can be saved or passed
        java.io.ObjectOutputStream(java.io.ByteArrayOutputStream()).writeObject(user)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is GenerateBoardFragment)
        assertEquals("Nice to meet you,\nAnn! \uD83D\uDE09\u270C", wizard.binding.layoutUserDone.userNameDone.text.toString())
    }

    @Test
    fun weightPickedInTheDialogIsSaved() {
        val activity = AppDriver.start(1)
        walkToMeasures(activity)
        activity.findViewById<android.view.View>(R.id.layoutWeight)!!.performClick()
        // The positive button is looked up with the platform's constant, which the appcompat
        // dialog shares.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<NumberPicker>(R.id.numberPicker)!!.value = 82
        dialog.getButton(PlatformDialog.BUTTON_POSITIVE).performClick()
        AppDriver.idle(100)
        // The picked value appears on the step at once. The stored weight is checked only after
        // next has been pressed.
        assertEquals("82 kg", activity.findViewById<android.widget.TextView>(R.id.itemWeight)!!.text.toString())
        next(activity)
        assertEquals(82, AuthRepository(app).currentUser.weight)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is GenerateBoardFragment)
    }

    @Test
    fun knownUserGetsTheStoredProfileAndMovesToThePaywall() {
        // The backend must be running before the remote calls below.
        TestBackend.start()
        // The same device signed up before (another install): its profile is on the backend.
        val repository = AuthRepository(app)
        val remote = RemoteDataSource(repository)
        // The login token goes into a local user so that updateUser is sent as that user. Deleting
        // the local user afterwards leaves the profile only on the backend.
        val session = runBlocking { remote.login(deviceId, "push")!! }
        repository.database.dao().insertUser(User().apply { id = 1; accessToken = session.accessToken })
        runBlocking {
            remote.updateUser(UserProfile().apply {
                name = "Bob"; height = 181; weight = 77; birthday = "1990-05-01"
                fitnessGoals = "Share workout results"; activityLevel = "Cycling, Hiking"
            })
        }
        repository.database.dao().deleteUser(repository.currentUser)

        val activity = AppDriver.start(1)
        // A single next press at the login step is enough: the stored profile fills the user, and
        // the board moves straight to BillingStartType3Fragment.
        next(activity)

        val user = repository.currentUser
        assertNotNull(user)
        assertEquals("Bob", user.name)
        assertEquals(181, user.height)
        assertEquals(77, user.weight)
        assertEquals("Share workout results", user.selectedGoalNames)
        assertEquals("Cycling, Hiking", user.selectedTagNames)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is BillingStartType3Fragment)
    }
}
