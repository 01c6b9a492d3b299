/*
 * Checks the paywall that opens over home for a signed-in user at board state 4. The board must
 * show with the trial price text, and the activity must not be left busy after the login button.
 * The terms link must start the policy screen, and Back must hide the board again. All steps share
 * one activity, so their order matters: Back comes last because it takes the board away.
 */
package app.billing2

import android.view.View
import android.widget.TextView
import com.mibevan.fitness.AppDataBase
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.PolicyActivity
import com.mibevan.fitness.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paywall overlay a paid feature opens over home (MainActivity.showBoardOverlay). */
@RunWith(RobolectricTestRunner::class)
class BillingBoardType4FragmentTest {
    /** The database is a process-wide singleton: the next test starts from a fresh install. */
    @After
    fun closeDatabase() {
        // The safe call skips a database that was never opened; the field is cleared only after
        // the close.
        AppDataBase.instance?.close()
        AppDataBase.instance = null
    }

    @Test
    fun overlayShowsTheTrialOfferAndBackClosesIt() {
        AppDriver.signIn()
        val activity = AppDriver.start(4)
        activity.showBoardOverlay()
        AppDriver.idle()
        val board = activity.findViewById<View>(R.id.fragment_board)!!
        assertEquals(View.VISIBLE, board.visibility)
        assertEquals("3 days free, then $19.99/quarter\nCancel anytime.", activity.findViewById<TextView>(R.id.itemBillingPrice)!!.text.toString())

        activity.findViewById<View>(R.id.buttonLogin)!!.performClick()
        AppDriver.idle()
        // After the click and a full idle, the activity must not be left busy.
        assertFalse(activity.isBusy)

        activity.findViewById<View>(R.id.itemTerms)!!.performClick()
        assertEquals(PolicyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.onBackPressed()
        AppDriver.idle()
        // The same view found before Back is checked, so hidden means GONE on that view.
        assertEquals(View.GONE, board.visibility)
    }
}
