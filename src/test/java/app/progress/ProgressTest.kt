/*
 * Drives the Progress tab end to end against the test backend. Workouts are posted through
 * RemoteDataSource, MainActivity is started and switched to the tab, and the fragments found in
 * the fragment tree are checked for their list rows, chart entries and empty state. addWorkout
 * must run after AppDriver.signIn, because the request uses the stored user's token. The recursive
 * find helper locates ProgressFragment, its DayChartFragment page and MonthProgressFragment
 * wherever they sit among child managers. rows forces a layout so the RecyclerView's children can
 * be read as text.
 */
package app.progress

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.home.AuthRepository
import app.model.Workout
import app.remote.RemoteDataSource
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.mibevan.fitness.ResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The Progress tab: the last 7 days and 7 months of the user's workouts from the backend. */
@RunWith(RobolectricTestRunner::class)
class ProgressTest {
    /**
     * One day in milliseconds, 86 400 000, used to place workouts a whole number of days before
     * today.
     */
    private val day = 24 * 3600 * 1000L

    /**
     * Posts a 30-minute run (1 800 000 ms) with the given start, distance and calories and returns
     * the backend's copy, which carries the id later matched on the result screen; the !! fails
     * the test if the request returns null.
     */
    private fun addWorkout(start: Long, metres: Float, kcal: Float): Workout = runBlocking {
        RemoteDataSource(AuthRepository(RuntimeEnvironment.getApplication())).addWorkout(Workout().apply {
            startDate = start; endDate = start + 1_800_000; time = 1_800_000
            distance = metres; calories = kcal; title = "running"; goalType = "distance"; goalData = 5000
        })!!
    }

    /**
     * AppDriver.start(4) gives the main screen, the tap switches to the Progress tab, and the 3 s
     * idle lets the backend requests and list binding finish before any assertion.
     */
    private fun openProgress(): MainActivity {
        val activity = AppDriver.start(4)
        activity.findViewById<View>(R.id.action_progress).performClick()
        AppDriver.idle(3000)
        return activity
    }

    /**
     * Depth-first search: each fragment is tested before its own children, so the first match in
     * add order wins, and nested pages are reached through childFragmentManager.
     */
    private fun find(fm: FragmentManager, type: Class<*>): Fragment? {
        for (f in fm.fragments) {
            if (type.isInstance(f)) return f
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = find(fm, T::class.java) as T?

    /** The rows the list shows, as "title|texts...". */
    private fun rows(list: RecyclerView): List<String> {
        // An exact 1080 px width and a 20000 px height cap let the list lay out every row in one
        // pass; childCount below only counts rows that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // Header and workout rows hold different views, so ids absent from a row are dropped
            // by mapNotNull instead of breaking the join.
            listOf(R.id.itemTitle, R.id.itemDistance, R.id.itemData).mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }.joinToString("|")
        }
    }

    @Test
    fun daysShowTheWeeksWorkoutsChartsAndOpenAWorkout() {
        AppDriver.signIn()
        val now = System.currentTimeMillis()
        // 00:01 today, so the second workout, one minute later, stays on the same calendar day.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 1) }.timeInMillis
        val first = addWorkout(today, 3000f, 200_000f)
        addWorkout(today + 60_000, 2000f, 100_000f)
        addWorkout(today - 3 * day, 1500f, 50_000f)
        addWorkout(today - 9 * day, 7000f, 50_000f) // out of the 7 days
        val activity = openProgress()

        val days = find<ProgressFragment>(activity.supportFragmentManager)!!
        assertEquals(View.GONE, days.binding.layoutEmpty.visibility)
        val rows = rows(days.binding.recyclerView)
        // Newest day first: today's total, its two workouts, then the day 3 days back and its one.
        assertEquals(5, rows.size)
        // Today's header sums 3000 + 2000 metres, shown as 5.00 km; the order of the two workouts
        // within the day is not pinned here, so either row may hold the 3 km one.
        assertTrue(rows[0], rows[0].startsWith("Today (") && rows[0].contains("5.00 km"))
        assertTrue(rows[1], rows[1].contains("3.00 km") || rows[2].contains("3.00 km"))
        assertTrue(rows[3], rows[3].contains("1.50 km"))

        // Page 1 of the pager plots kilometres: today (x 6) 5000 m, 3 days back (x 3) 1500 m.
        val chartPage = find<DayChartFragment>(days.childFragmentManager)!!
        assertEquals("Kilometres", chartPage.requireView().findViewById<TextView>(R.id.itemTitle).text.toString())
        val line = chartPage.requireView().findViewById<LineChart>(R.id.chart).data.getDataSetByIndex(0)
        assertEquals(5000f, line.getEntryForIndex(6).y, 0.1f)
        assertEquals(1500f, line.getEntryForIndex(3).y, 0.1f)
        // Index 0 is six days back with no workout, so the series keeps a zero entry for an empty
        // day rather than leaving it out.
        assertEquals(0f, line.getEntryForIndex(0).y, 0.1f)

        // A workout row opens the result screen with that workout.
        val list = days.binding.recyclerView
        // Rows 1 and 2 are today's workouts; the 3.00 km one is the first posted, whose id the
        // result intent must carry.
        val row = (1..2).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.itemData).text.contains("3.00 km") }
        row.performClick()
        // The result screen is started for a result, so it is read from the for-result queue
        // rather than from nextStartedActivity.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ResultActivity::class.java.name, started.component!!.className)
        assertEquals(first.id, (started.getSerializableExtra("workoutWeb") as Workout).id)

        // The months tab: this month's total holds every workout of the month.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        AppDriver.idle(3000)
        val months = find<MonthProgressFragment>(activity.supportFragmentManager)!!
        val monthStart = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis
        // Recomputes the expected month total from the same distances, keeping only starts from
        // the first of the month up to now; on the 20th all four count, 13 500 m shown as "13.50
        // km", while on the 2nd only today's two remain, "5.00 km".
        val inMonth = listOf(today to 3000f, today + 60_000 to 2000f, today - 3 * day to 1500f, today - 9 * day to 7000f)
            .filter { it.first in monthStart..now }.map { it.second }.sum()
        val monthRows = rows(months.binding.recyclerView)
        assertTrue(monthRows[0], monthRows[0].contains(String.format("%.2f km", inMonth / 1000)))
    }

    @Test
    fun noWorkoutsShowTheEmptyStateAndNoCharts() {
        AppDriver.signIn()
        val activity = openProgress()
        val days = find<ProgressFragment>(activity.supportFragmentManager)!!
        assertEquals(View.VISIBLE, days.binding.layoutEmpty.visibility)
        assertEquals(View.GONE, days.binding.layoutProgress.visibility)
        // With no workouts the chart pager never gets an adapter.
        assertNull(days.binding.viewPagerProgressData.adapter)
    }

    @Test
    fun backToTheTabShowsEachDayAndMonthOnce() {
        AppDriver.signIn()
        // The same 00:01 start as above, so the workout lands in both today's section and this
        // month's.
        addWorkout(Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 1) }.timeInMillis, 3000f, 200_000f)
        val activity = openProgress()
        // All my routes over the home screen, then Back: the tab's views are built again.
        activity.openMyRoutes()
        AppDriver.idle(500)
        activity.onBackPressed()
        AppDriver.idle(3000)
        // The day and its workout; the month and its workout.
        assertEquals(2, rows(find<ProgressFragment>(activity.supportFragmentManager)!!.binding.recyclerView).size)
        assertEquals(2, rows(find<MonthProgressFragment>(activity.supportFragmentManager)!!.binding.recyclerView).size)
    }
}
