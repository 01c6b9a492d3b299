/*
 * Drives the Steps tab end to end with a shadow step detector and the Fit history client. Setup
 * signs in, sets the goal to 6000 and registers the sensor and its device feature. It then builds,
 * creates and starts the pedometer service from the start intent already queued on the
 * application. walk feeds events to the detector's listeners, and stored writes earlier days' step
 * deltas into Fit history. openSteps walks 1500 steps before opening the tab, so in every test
 * today holds 1500 steps before any check.
 */
package app.cyveno

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.home.AuthRepository
import app.home.HomeViewModel
import com.github.mikephil.charting.charts.LineChart
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.material.tabs.TabLayout
import com.linkdev.circleprogress.CircularProgress
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.mibevan.fitness.services.PedometerService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The Steps tab: the day view and the month view, from the steps Google Fit recorded. */
@RunWith(RobolectricTestRunner::class)
class StepsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    private val detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR)

    @Before
    fun signIn() {
        AppDriver.signIn()
        val dao = AuthRepository(app).database.dao()
        // A goal of 6000 gives round percentages below: 1500 is 25% of it and 3000 is 50%.
        dao.updateUser(dao.getCurrentUser()!!.apply { steeps = 6000 })
        sensors.addSensor(detector)
        // The pedometer runs as App started it, on the same sensor as Fit's live listener.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR, true)
        // Creating and then starting the service runs it in the order the system would use, so it
        // is listening before any walk sends an event.
        Robolectric.buildService(PedometerService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    }

    /** The phone's step sensor reports steps (Fit records them, and shows them live). */
    private fun walk(steps: Int) {
        // One event carries the whole count as its value, so walk(1500) is a single event of 1500,
        // not 1500 events. It goes only to listeners of this detector.
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(detector).setValues(floatArrayOf(steps.toFloat())).setTimestamp(1).build(), detector)
        // Lets the app settle before the caller reads the counts.
        AppDriver.idle(300)
    }

    /** Steps of an earlier day, as Fit holds them from another device. */
    private fun stored(time: Long, steps: Int) {
        val source = DataSource.Builder().setAppPackageName(app).setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_RAW).build()
        // Start and end are the same instant, so all the steps fall on the day of that instant.
        val point = DataPoint.builder(source).setTimeInterval(time, time, TimeUnit.MILLISECONDS).setIntValues(steps).build()
        // The returned task is not waited on here; the data is read later, after the idles in
        // openSteps.
        Fitness.getHistoryClient(app, HomeViewModel.getGoogleAccount(app)).insertData(DataSet.builder(source).add(point).build())
    }

    /**
     * Order matters: months go back first, then the day of month is set, then days go back. For
     * example, on 15 May, at(0, 1, 10) gives 15 April, then 10 April, and at(1) gives 14 May. The
     * hour is set to 10 so the time of day cannot move the date. A dayOfMonth of 0 keeps the
     * current day.
     */
    private fun at(daysBack: Int, monthsBack: Int = 0, dayOfMonth: Int = 0): Long = Calendar.getInstance().apply {
        add(Calendar.MONTH, -monthsBack)
        if (dayOfMonth > 0) set(Calendar.DAY_OF_MONTH, dayOfMonth)
        add(Calendar.DAY_OF_YEAR, -daysBack)
        set(Calendar.HOUR_OF_DAY, 10)
    }.timeInMillis

    /**
     * Starts with board state 4, the state in which home shows. It walks 1500 steps before the tab
     * opens, then taps the Steps action and idles so the pages can load their Fit data.
     */
    private fun openSteps(): MainActivity {
        val activity = AppDriver.start(4)
        walk(1500)
        activity.findViewById<View>(R.id.action_steps).performClick()
        AppDriver.idle(2000)
        return activity
    }

    /**
     * Depth-first search: each fragment is checked before its children, and the first match wins.
     * This is how pages nested in the Steps pager are found from the activity's manager.
     */
    private fun find(fm: FragmentManager, type: Class<*>): Fragment? {
        for (f in fm.fragments) {
            if (type.isInstance(f)) return f
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /**
     * The cast is to a nullable type, so no match gives null rather than throwing; the !! at the
     * call site then fails the test.
     */
    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = find(fm, T::class.java) as T?

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun dayViewShowsTheDaysStepsAgainstTheGoal() {
        stored(at(1), 3000)
        val activity = openSteps()
        val day = find<StepsDayFragment>(activity.supportFragmentManager)!!

        // Today: the steps the sensor counted, 1500 of 6000 = 25%.
        assertEquals("today", text(day, R.id.itemDayTitle))
        assertEquals("1500", text(day, R.id.itemStepsCount))
        assertEquals("You’ve reached\n25% of your goal", text(day, R.id.itemTitle))
        assertEquals("steps / 6,000", text(day, R.id.itemSteepsUser))
        assertEquals(25f, day.requireView().findViewById<CircularProgress>(R.id.progressBar).progress, 0.1f)
        // Today has no later day, so the next arrow is hidden.
        assertEquals(View.GONE, day.requireView().findViewById<View>(R.id.itemNext).visibility)

        // Live: more steps while the screen shows today.
        walk(300)
        // 1500 + 300 = 1800, updated on the open page without reopening it.
        assertEquals("1800", text(day, R.id.itemStepsCount))

        // The previous day.
        day.requireView().findViewById<View>(R.id.itemPrev).performClick()
        AppDriver.idle(500)
        // Yesterday shows the 3000 stored through Fit at 10:00, not the sensor's steps. 3000 of
        // 6000 is 50%, and the next arrow shows again.
        assertEquals("3000", text(day, R.id.itemStepsCount))
        assertEquals("You’ve reached\n50% of your goal", text(day, R.id.itemTitle))
        assertEquals(View.VISIBLE, day.requireView().findViewById<View>(R.id.itemNext).visibility)
    }

    @Test
    fun monthViewShowsTotalsACalendarFromMondayAndOtherMonths() {
        stored(at(0, 1, 10), 700)   // last month
        stored(at(0, 0, 1), 800)    // the 1st of this month: not last month's
        val activity = openSteps()
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        AppDriver.idle(1000)
        val month = find<StepsMonthFragment>(activity.supportFragmentManager)!!
        val now = Calendar.getInstance()
        // Today's 1500 from the sensor plus the 800 stored on the 1st; the 700 belongs to last
        // month. If today is the 1st, both land on today.
        val thisMonth = 1500 + 800
        val days = now.getActualMaximum(Calendar.DAY_OF_MONTH)
        // The percent is the total over the whole month's goal, in integer division. With 31 days,
        // 2300 × 100 / (6000 × 31) = 230000 / 186000 = 1.
        assertEquals("$thisMonth Steps (${thisMonth * 100 / (6000 * days)}%)", text(month, R.id.itemTitle))

        // The calendar starts on a Monday: the 1st sits under its weekday.
        val grid = month.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        // Turns Calendar's Sunday-first weekday (Sunday 1 to Saturday 7) into blank cells before a
        // Monday-first row. Monday 2 gives (2 + 5) % 7 = 0, and Sunday 1 gives 6.
        val lead = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7
        // One blank per leading weekday plus one cell per day. A 30-day month starting on a
        // Wednesday (4) has (4 + 5) % 7 = 2 blanks, so 32 items.
        assertEquals(lead + days, grid.adapter!!.itemCount)
        // Measured and laid out by hand, 1080 px wide with room for every row, so all cells are
        // bound and their view holders can be found.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        fun cell(i: Int) = grid.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("1", cell(lead).findViewById<TextView>(R.id.itemDayNumber).text.toString())
        val today = lead + now.get(Calendar.DAY_OF_MONTH) - 1
        // Today's cell shows 1500. If today is the 1st, it also holds the stored 800, giving 2300.
        assertEquals(if (today == lead) "2300" else "1500", cell(today).findViewById<TextView>(R.id.itemDaySteps).text.toString())

        // Previous month: its own days only.
        month.requireView().findViewById<View>(R.id.itemPrev).performClick()
        AppDriver.idle(1000)
        val last = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        // The goal covers last month's own length. With 30 days, 700 × 100 / 180000 = 0.
        assertEquals("700 Steps (${700 * 100 / (6000 * last)}%)", text(month, R.id.itemTitle))
        // Once the view is off the current month, the next arrow shows.
        assertEquals(View.VISIBLE, month.requireView().findViewById<View>(R.id.itemNext).visibility)
    }

    @Test
    fun backToTheTabShowsEachDayAndMonthOnceAndCountsStepsOnce() {
        val activity = openSteps()
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        AppDriver.idle(1000)
        // All my routes over the home screen, then Back: the tab's views are built again.
        activity.openMyRoutes()
        AppDriver.idle(500)
        activity.onBackPressed()
        AppDriver.idle(2000)
        val day = find<StepsDayFragment>(activity.supportFragmentManager)!!
        val month = find<StepsMonthFragment>(activity.supportFragmentManager)!!
        // Counts the entries in the chart's first data set.
        fun points(fragment: Fragment) = fragment.requireView().findViewById<LineChart>(R.id.chart).data.getDataSetByIndex(0).entryCount
        // Seven points on each page after the views are built again; points added a second time
        // would raise the count.
        assertEquals(7, points(day))
        assertEquals(7, points(month))

        // Today's cell of the month grid, selected.
        val grid = month.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        // Same index rule as the month test: leading blanks plus the day of the month, less one.
        val today = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1
        grid.findViewHolderForAdapterPosition(today)!!.itemView.performClick()
        AppDriver.idle(300)

        // Walks after the rebuild, so the check below shows whether the new steps reach both pages
        // once.
        walk(300)
        // 1500 + 300 = 1800, so the 300 steps were counted once.
        assertEquals("1800", text(day, R.id.itemStepsCount))
        assertEquals("1800 Steps (18%)", text(month, R.id.itemTitle))
    }
}
