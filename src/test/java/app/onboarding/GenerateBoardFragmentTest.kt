/*
 * Starts MainActivity with board state 2 for a signed-in user whose fitness level and checked
 * activity tags have been saved, then steps the main looper to follow the generating texts.
 * Without a purchase the board ends on BillingStartType3Fragment. With quarter_trial marked as
 * bought, it stores board_state 4 and hides the board. Marked purchases and the static database
 * are cleared after each test, so a purchase never carries into the next one.
 */
package app.onboarding

import android.os.Looper
import android.widget.TextView
import app.billing2.BillingStartType3Fragment
import app.home.AuthRepository
import app.model.SelectableTag
import com.android.billingclient.api.BillingClient
import com.mibevan.fitness.AppDataBase
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The "generating" board (state 2): texts from the user's level and activities, then paywall or home. */
@RunWith(RobolectricTestRunner::class)
class GenerateBoardFragmentTest {
    @After
    fun forgetPurchases() {
        BillingClient.clearPurchasesForTest()
        AppDataBase.instance?.close()
        AppDataBase.instance = null
    }

    private fun startGenerating(): MainActivity {
        // The user returned by signIn is changed and written back through the DAO before the
        // activity starts, so the board reads level 1 and the two checked tags.
        val user = AppDriver.signIn()
        user.fitnessLevel = 1
        user.userTags = arrayListOf(
            SelectableTag().apply { name = "Running"; isChecked = true },
            SelectableTag().apply { name = "Hiking"; isChecked = true })
        AuthRepository(RuntimeEnvironment.getApplication()).database.dao().updateUser(user)
        return AppDriver.start(2)
    }

    private fun text(activity: MainActivity) = activity.findViewById<TextView>(R.id.itemDesk)!!.text.toString()

    @Test
    fun progressNamesLevelAndActivitiesThenOpensThePaywall() {
        val activity = startGenerating()
        // Level 1 is shown as Intermediate. After 2.5 s the second text joins the two checked tag
        // names with "and".
        assertEquals("Generating templates suitable for a Intermediate fitness level...", text(activity))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals("Designing the best routes for Running and Hiking activities...", text(activity))
        // Three more seconds, 5.5 s in all, take the board to its end and the paywall.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        AppDriver.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is BillingStartType3Fragment)
    }

    @Test
    fun subscribedUserGoesHomeAfterGenerating() {
        BillingClient.markPurchasedForTest("quarter_trial")
        val activity = startGenerating()
        // Six seconds cover the whole sequence before the home state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        AppDriver.idle()
        assertTrue(activity.isBusy)
        assertEquals(4, androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).getInt("board_state", 0))
        assertEquals(android.view.View.GONE, activity.findViewById<android.view.View>(R.id.fragment_board)!!.visibility)
    }
}
