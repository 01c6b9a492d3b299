/*
 * Shows workout progress for the current month and the six before it. onViewCreated fills the
 * inherited entries list with seven MonthItem objects, attaches a DayAdapter, and calls loadMonth
 * on the last (current) entry. loadMonth sets each month's start and end time, calls the inherited
 * loadEntries, and on success moves back one index. Once the index drops below zero, it shows
 * either the empty layout or a three-page chart pager with an indicator, then shrinks the progress
 * layout away.
 */
package app.progress

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.adapter.DayAdapter
import app.home.HideAnimationListener
import app.model.MonthItem
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import com.zhpan.indicator.option.IndicatorOptions
import java.util.Calendar

class MonthProgressFragment : ProgressDayFragment() {

    // Loads the months from the given index backwards; once all are loaded, shows the charts.
    fun loadMonth(index: Int, isCurrent: Boolean) {
        // Recursion ends here once index 0 has been loaded.
        if (index >= 0) {
            val item = entries[index] as MonthItem
            val calendar = Calendar.getInstance()
            // For the current month the range ends now; past months overwrite this below.
            item.endDate = calendar.timeInMillis

            // item.month is an offset from today. An offset of -2 taken on 31 May gives 31 March,
            // which becomes 1 March 00:00:00.000.
            calendar.add(Calendar.MONTH, item.month)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            item.startDate = calendar.timeInMillis

            if (!isCurrent) {
                // Adds one less than the month's day count to reach its last day, e.g. 27 days for
                // a 28-day February. Milliseconds stay at zero.
                calendar.add(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1)
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                item.endDate = calendar.timeInMillis
            }

            // The chain only continues when the callback reports true, so a false result leaves
            // later months unloaded and the charts unset.
            loadEntries(item) {
                if (it) {
                    loadMonth(index - 1, false)
                }
            }
        } else {
            if (results.isEmpty()) {
                binding.layoutEmpty.visibility = View.VISIBLE
            } else {
                binding.layoutEmpty.visibility = View.GONE
                // The cast relies on every element of entries being a MonthItem.
                binding.viewPagerProgressData.adapter = MonthPagerAdapter(childFragmentManager, entries as ArrayList<MonthItem>)

                binding.viewPagerProgressData.clipToPadding = false
                // The 50-pixel side padding, with clipping off, lets neighbouring pages show at
                // the edges.
                binding.viewPagerProgressData.setPadding(50, 0, 50, 0)

                binding.viewPagerProgressData.setOnPageChangeListener(PageChangeListener())
                binding.indicator.setSlideMode(IndicatorSlideMode.WORM)
                binding.indicator.setIndicatorStyle(IndicatorStyle.CIRCLE)

                val options = IndicatorOptions()
                options.normalSliderColor = resources.getColor(R.color.normalColor)
                options.checkedSliderColor = resources.getColor(R.color.checkedColor)
                val sliderSize = 6f
                // Density times 6 is truncated to whole pixels, e.g. density 2.75 gives 16.5,
                // stored as 16.
                options.sliderHeight =
                    (Resources.getSystem().displayMetrics.density * sliderSize).toInt().toFloat()
                options.normalSliderWidth =
                    (Resources.getSystem().displayMetrics.density * sliderSize).toInt().toFloat()
                options.checkedSliderWidth = options.normalSliderWidth

                binding.indicator.setIndicatorOptions(options)
                binding.indicator.setupWithViewPager(binding.viewPagerProgressData)
                binding.recyclerView.adapter?.notifyDataSetChanged()

            }
            // Hides the layout at once and plays a 200 ms shrink toward its centre.
            // HideAnimationListener receives the layout when the animation events fire.
            if (binding.layoutProgress.visibility == View.VISIBLE) {
                binding.layoutProgress.visibility = View.GONE
                val scaleAnimation: Animation = ScaleAnimation(
                    1f,
                    0f,
                    1f,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                scaleAnimation.duration = 200
                scaleAnimation.fillAfter = true
                scaleAnimation.setAnimationListener(HideAnimationListener(binding.layoutProgress))
                binding.layoutProgress.startAnimation(scaleAnimation)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter =
            DayAdapter(results, entries) { item ->
                item.workout?.let { (requireActivity() as MainActivity).openWorkoutResult(it) }
            }
        // Entries run oldest first, and only the last is flagged as current, which is why loading
        // starts from the end.
        entries.add(MonthItem(-6, 0, false))
        entries.add(MonthItem(-5, 1, false))
        entries.add(MonthItem(-4, 2, false))
        entries.add(MonthItem(-3, 3, false))
        entries.add(MonthItem(-2, 4, false))
        entries.add(MonthItem(-1, 5, false))
        entries.add(MonthItem(0, 6, true))

        loadMonth(entries.size - 1, true)
    }

    /**
     * Builds one chart page per title, so the pager always has three pages.
     */
    class MonthPagerAdapter(fragmentManager: FragmentManager, var monthList: ArrayList<MonthItem>) :
        FragmentStatePagerAdapter(
            fragmentManager
        ) {
        var titles = arrayOf("Kilometres", "Time", "Calories")

        override fun getItem(position: Int): Fragment {
            val fragment = MonthChartFragment()
            val bundle = Bundle()
            // Each page gets its title as "type" and the whole month list as "data". An ArrayList
            // can be put in the bundle as a Serializable.
            bundle.putString("type", titles[position])
            bundle.putSerializable("data", monthList)
            fragment.arguments = bundle
            return fragment
        }

        override fun getCount(): Int {
            return titles.size
        }

    }


    /**
     * Only page selection does anything: it sends an analytics event.
     */
    internal class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) = Unit

        override fun onPageSelected(position: Int) {
            App.Analytics.trackEvent("swipe_progress_graphic", null)
        }

        override fun onPageScrollStateChanged(state: Int) = Unit

    }
}
