/*
 * Builds the last seven calendar days, today included, then loads each day's records one after
 * another from the newest day back to the oldest. loadDayAt chains itself through the loadEntries
 * callback and, after index 0, switches to showing results. With no results the empty layout
 * appears; otherwise a pager of three DayChartFragments opens, one per measure, each given the
 * whole seven-day list, along with a page indicator and a refreshed activity list. entries,
 * results, binding and loadEntries all come from ProgressDayFragment, and both the pager and the
 * recycler adapter read entries.
 */
package app.progress

import com.mibevan.fitness.data.DayData
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.adapter.ActivityAdapter
import app.home.HideAnimationListener
import app.model.DateItem
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import com.zhpan.indicator.option.IndicatorOptions
import java.util.Calendar

class ProgressFragment : ProgressDayFragment() {

    /**
     * Each call fills in the time window of the day at pos and asks loadEntries for its records.
     * On success it recurses with pos - 1, so the sequence runs 6, 5, … 0 and then -1, which
     * builds the UI. A false result from the callback ends the chain before any of the UI below is
     * set up.
     */
    fun loadDayAt(pos: Int) {
        if(pos>=0){
            // Every element of entries is expected to be a DayData, otherwise this cast throws.
            var model = entries[pos] as DayData

            val cal = Calendar.getInstance()

            // The window covers local midnight up to 23:59:59. Milliseconds are not reset here;
            // they stay 0 only because onViewCreated cleared them on the dates it created.
            cal.time = model.date
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            model.startDate = cal.timeInMillis
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            model.endDate = cal.timeInMillis

            loadEntries(model){
                if (it){
                    loadDayAt(pos-1)
                }
            }
        }else{
            // This is reached only once every day has been loaded, with pos equal to -1.
            binding.layoutProgress.visibility = View.GONE

            if(results.isEmpty()){
                binding.layoutEmpty.visibility = View.VISIBLE
            }else{
                // The pager receives the same list of seven days, so each chart plots all seven
                // days in entry order.
                val pagerAdapter = ProgressPagerAdapter(childFragmentManager, entries as ArrayList<DayData>)
                binding.viewPagerProgressData.adapter = pagerAdapter

                binding.viewPagerProgressData.clipToPadding = false
                // The 50-pixel side padding combined with clipToPadding = false leaves the
                // neighbouring pages partly visible at both edges.
                binding.viewPagerProgressData.setPadding(50, 0, 50, 0)
                // Each page change logs an analytics event through SwipeTrackingListener.
                binding.viewPagerProgressData.setOnPageChangeListener(SwipeTrackingListener())

                binding.indicator.setSlideMode(IndicatorSlideMode.WORM)
                binding.indicator.setIndicatorStyle(IndicatorStyle.CIRCLE)
                val options = IndicatorOptions()
                val normalColor = this@ProgressFragment.resources.getColor(R.color.normalColor)
                val checkedColor = this@ProgressFragment.resources.getColor(R.color.checkedColor)
                options.setSliderColor(normalColor, checkedColor)
                // The indicator size is 6 dp converted with the system density and truncated to
                // whole pixels. For example, density 2.75 gives 16.5, which becomes 16f.
                options.sliderHeight = (Resources.getSystem().displayMetrics.density * 6).toInt().toFloat()
                options.setSliderWidth((6 * Resources.getSystem().displayMetrics.density).toInt().toFloat())
                binding.indicator.setIndicatorOptions(options)
                binding.indicator.setupWithViewPager(binding.viewPagerProgressData)

                // The recycler adapter was created before loading started, so it is refreshed now
                // that the days have been loaded.
                binding.recyclerView.adapter?.notifyDataSetChanged()

            }

            val view = binding.layoutProgress
            if (view.visibility == View.VISIBLE) {
                view.visibility = View.GONE

                // Prepare the View for the animation
                val scaleAnim: Animation = ScaleAnimation(
                        1.0f, 0.0f, 1.0f, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                scaleAnim.duration = 200

                // Set the Animation state to persist after the animation ends
                scaleAnim.fillAfter = true

                // Set the Animation listener to hide the View
                scaleAnim.setAnimationListener(HideAnimationListener(view))

                // Start the animation
                view.startAnimation(scaleAnim)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A row tap opens the workout result only when that row has a workout; rows without one do
        // nothing.
        val adapter = ActivityAdapter(results, entries) {
            it.workout?.let { activity ->
                (requireActivity() as MainActivity).openWorkoutResult(activity)
            }
        }
        binding.recyclerView.adapter = adapter

        val calendar = Calendar.getInstance()
        // Today is compared by day of year alone, so only the seventh date, six days after the
        // start, gets isToday = true.
        val currentDate = calendar.get(Calendar.DAY_OF_YEAR)

        // Starts six days back at local midnight with milliseconds cleared, and each later add
        // moves forward one day while keeping that time.
        calendar.add(Calendar.DAY_OF_YEAR, -6)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // The third argument counts up from 0 to 6, in the same order as the list.
        entries.add(DayData(calendar.time, currentDate == calendar.get(Calendar.DAY_OF_YEAR), 0))

        calendar.add(Calendar.DAY_OF_YEAR, 1)
        entries.add(
                DayData(
                        calendar.time,
                        currentDate == calendar.get(Calendar.DAY_OF_YEAR),
                        1
                )
        )
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        entries.add(
                DayData(
                        calendar.time,
                        currentDate == calendar.get(Calendar.DAY_OF_YEAR),
                        2
                )
        )
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        entries.add(
                DayData(
                        calendar.time,
                        currentDate == calendar.get(Calendar.DAY_OF_YEAR),
                        3
                )
        )
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        entries.add(
                DayData(
                        calendar.time,
                        currentDate == calendar.get(Calendar.DAY_OF_YEAR),
                        4
                )
        )
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        entries.add(
                DayData(
                        calendar.time,
                        currentDate == calendar.get(Calendar.DAY_OF_YEAR),
                        5
                )
        )
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        entries.add(
            DayData(
                calendar.time,
                currentDate == calendar.get(Calendar.DAY_OF_YEAR),
                6
            )
        )

        // Loading starts from the newest day, index 6, and runs backwards through loadDayAt.
        loadDayAt(entries.size-1)



    }

    /**
     * Always gives three pages, one per title. Each getItem call builds a new DayChartFragment
     * whose arguments carry the title as "type" and the full dayData list as "data", the two keys
     * that DayChartFragment reads.
     */
    class ProgressPagerAdapter(fm: FragmentManager, var dayData: ArrayList<DateItem>) : FragmentStatePagerAdapter(fm) {
        // The same names the charts and ValueLabelFormatter test for.
        var titles = arrayOf<String>("Kilometres","Time","Calories")

        override fun getCount(): Int {
            return titles.size
        }

        override fun getItem(pos: Int): Fragment {

            val type = titles[pos];
            val data = dayData;

            val fragment = DayChartFragment()
            val bundle = Bundle()
            bundle.putString("type",type)
            bundle.putSerializable("data",data)
            fragment.arguments = bundle

            return fragment
        }

    }

    class SwipeTrackingListener : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }
        /**
         * Fires once per selected page and logs "swipe_progress_graphic" with no parameters.
         */
        override fun onPageSelected(position: Int) {
            App.logEvent("swipe_progress_graphic", null)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    }


}
