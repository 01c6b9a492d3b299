/*
 * Opens ShareActivity on two points with a distance and a time, then checks the first map page's
 * texts, the info switch and the share targets. It taps the first target and reads back the image
 * that target is sent. Native graphics mode makes Robolectric draw real bitmaps, which the pixel
 * checks at the end need.
 */
package app.share

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Switch
import android.widget.TextView
import app.model.LatLngPoint
import com.mibevan.fitness.AppDataBase
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.R
import com.mibevan.fitness.ShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Sharing a route: its values, the info switch, the targets and an image sent to the tapped one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {
    /** The database is one per process: the next test opens its own. */
    @After
    fun closeDatabase() {
        AppDataBase.instance = null
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aTappedTargetGetsTheRouteImage() {
        AppDriver.signIn()
        // An installed package gives the targets list an app entry ahead of "More".
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; name = "WhatsApp" }
        })
        val points = arrayListOf(LatLngPoint().apply { lat = 51.5; lng = -0.12 }, LatLngPoint().apply { lat = 51.52; lng = -0.1 })
        // A distance of 2500 m becomes "2.50 km", and a time of 5 400 000 ms, 90 minutes, is shown
        // as "01:30 min".
        val intent = Intent(app, ShareActivity::class.java).putExtra("list", points).putExtra("distance", 2500)
            .putExtra("time", 5_400_000L)
        val activity = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        AppDriver.idle(1000)

        // ViewPager2's FragmentStateAdapter tags its pages "f" plus the item id, so "f0" is the
        // first page.
        val page = activity.supportFragmentManager.findFragmentByTag("f0") as ShareMapParent
        assertEquals("2.50 km", page.requireView().findViewById<TextView>(R.id.textDistance).text.toString())
        assertEquals("01:30 min", page.requireView().findViewById<TextView>(R.id.textTime).text.toString())
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.layoutElevation).visibility)

        val info = activity.findViewById<Switch>(R.id.itemShowInfo)
        info.isChecked = !info.isChecked
        // The bottom info layout follows the switch both ways.
        assertEquals(if (info.isChecked) View.VISIBLE else View.GONE, page.binding.layoutBottom.visibility)
        // Switched back on, so the shared image includes the info layer and its gradient.
        info.isChecked = true

        val targets = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val names = (0 until targets.childCount).map { targets.getChildAt(it).findViewById<TextView>(R.id.itemName).text.toString() }
        assertEquals("More", names.last())
        targets.getChildAt(0).performClick()
        AppDriver.idle(1000)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The send intent names the tapped target's package and carries the image as a content URI
        // from the app's file provider.
        assertEquals("com.whatsapp", sent.`package`)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.mibevan.fitness.fileprovider", uri.authority)
        // The page is drawn over the map: its bottom gradient tints the picture blue
        val image = BitmapFactory.decodeStream(app.contentResolver.openInputStream(uri))
        // The image has the same width as the page view, so it is the page rendered, not the bare
        // map.
        assertEquals(page.requireView().width, image.width)
        val bottom = image.getPixel(image.width / 2, image.height - 2)
        // Two pixels above the bottom edge, blue must exceed red by more than 50.
        assertTrue(Color.blue(bottom) > Color.red(bottom) + 50)
    }
}
