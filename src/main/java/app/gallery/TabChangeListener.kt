/*
 * Recolours a tab's custom text when the selection changes: the selected tab gets one colour and
 * the tab left behind gets another, while tabs without a custom view are skipped. Choosing any tab
 * but the first also logs an event, and reselecting a tab does nothing.
 */
package app.gallery

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.mibevan.fitness.App
import com.mibevan.fitness.R

class TabChangeListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val customTab: View? = tab.customView
        if (customTab != null) {
            (customTab.findViewById<View>(R.id.textView) as TextView)
                .setTextColor(Color.parseColor("#313646"))
        }
        if (tab.position != 0) {
            App.logEvent("gps_art_saved", null)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customTab: View? = tab.customView

        if (customTab != null) {
            (customTab.findViewById<View>(R.id.textView) as TextView)
                .setTextColor(Color.parseColor("#9DA0AB"))
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
