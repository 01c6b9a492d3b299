/*
 * Checks the paywall that follows the onboarding wizard, started at board state 3. The first test
 * reads the price texts, turns the trial off and taps the weekly plan. With nothing bought, the
 * user stays unpaid: the state is still 3 and the same paywall stays in the board container. The
 * second test follows the terms and privacy links to the policy screen, each with the matching
 * string resource as its url. It then taps close, which must move to state 4 and put home in the
 * content frame.
 */
package app.billing2

import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.onboarding.HomeFragment
import com.mibevan.fitness.AppDataBase
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.PolicyActivity
import com.mibevan.fitness.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paywall after the wizard (board state 3). */
@RunWith(RobolectricTestRunner::class)
class BillingStartType3FragmentTest {
    /** The database is a process-wide singleton: the next test starts from a fresh install. */
    @After
    fun closeDatabase() {
        AppDataBase.instance?.close()
        AppDataBase.instance = null
    }

    private fun start(): MainActivity {
        AppDriver.signIn()
        return AppDriver.start(3)
    }

    /**
     * Reads a TextView's current text as a String; the !! fails the test at once if the id is not
     * in the activity's views.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun offersShowPricesAndSubscribingEndsUnpaid() {
        val activity = start()
        assertEquals("3 days free, then $19.99/quarter until canceled.", activity.text(R.id.itemBillingPrice))
        assertEquals("Try 3 days free", activity.text(R.id.itemQuarter))
        assertEquals("Subscribe Weekly\n$4.99", activity.text(R.id.itemWeekly))
        // Trial off: the quarterly plan without the trial
        activity.findViewById<View>(R.id.itemSwitch)!!.performClick()
        assertEquals("Subscribe Quarterly\n$19.99", activity.text(R.id.itemQuarter))

        activity.findViewById<View>(R.id.buttonWeekly)!!.performClick()
        AppDriver.idle()
        assertFalse(activity.isBusy)
        // State 3 is the one the test started with, so the subscribe attempt left it unchanged;
        // the default 0 would mean the key was never written.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("board_state", 0))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_board) is BillingStartType3Fragment)
    }

    @Test
    fun closeGoesHomeAndLinksOpenThePolicyPages() {
        val activity = start()
        activity.findViewById<View>(R.id.itemTerms)!!.performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, so the privacy check below
        // reads the next intent, not this one again.
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(PolicyActivity::class.java.name, terms.component!!.className)
        assertEquals(activity.getString(R.string.terms), terms.getStringExtra("url"))
        activity.findViewById<View>(R.id.itemPrivacy)!!.performClick()
        assertEquals(activity.getString(R.string.privacy), shadowOf(activity).nextStartedActivity.getStringExtra("url"))

        activity.findViewById<View>(R.id.itemClose)!!.performClick()
        AppDriver.idle()
        // Close moves the state from 3 to 4, the state the overlay paywall test starts from.
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(activity).getInt("board_state", 0))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is HomeFragment)
    }
}
