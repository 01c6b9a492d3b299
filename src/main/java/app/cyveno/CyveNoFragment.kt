package app.cyveno

import adapters.CalendarRecyclerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchingCallback
import app.callbacks.ResultCallbackWrapper
import com.github.mikephil.charting.charts.LineChart
import com.google.android.gms.fitness.data.DataType
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import app.databinding.ChartBinding
import app.databinding.FragmentCyveNoBinding
import app.errors.ClickListener
import handlers.FailureHandler
import app.home.FitnessCallback
import app.home.HomeViewModel
import app.home.MultiCallback
import listeners.FailureCallback
import markers.StepsMarkerView
import app.model.DateItem
import app.model.MonthItem
import viewmodel.ViewModelFactory
import views.ViewUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Shows step totals for the last seven months as a line chart, plus a Monday-first calendar grid
 * for the month picked on the chart.
 */
class CyveNoFragment : Fragment(R.layout.fragment_steps_month) {


    private var monthCount = 0
    private var cellCount = 0
    private var selectedMonth = 0
    private var selectedCell = 0
    private var stepsReceiver: BroadcastReceiver? = null

    /**
     * Index 0 is six months back and the last index is the current month; the chart x value and
     * selectedMonth both index this list.
     */
    private val months = ArrayList<MonthItem>()
    private val days = ArrayList<DateItem>()

    private val viewModel by lazy {
        ViewModelProviders.of(requireActivity(), ViewModelFactory(Connection(this))).get(HomeViewModel::class.java)
    }

    private lateinit var binding: FragmentCyveNoBinding

    /**
     * One point per month: x is the list index and y is that month's step total. The x-axis label
     * formatter maps x back to months by index, so the order must match the months list.
     */
    fun buildChartData(months: ArrayList<MonthItem>): z4.g_2 {
        val data = z4.g_2()
        val yVals = ArrayList<z4.f_2>()
        val count = months.size
        for (i in 0 until count) {
            yVals.add(z4.f_2(i.toFloat(), months[i].steps.toFloat()))
        }
        val lineDataSet = z4.h_2(yVals)
        lineDataSet.b0(Color.parseColor("#58F4BD"))
        lineDataSet.f0()
        lineDataSet.g0(Color.parseColor("#ffffff"))
        lineDataSet.i0()
        lineDataSet.h0()
        lineDataSet.A = Color.parseColor("#58F4BD")
        lineDataSet.F = true
        lineDataSet.E = true
        lineDataSet.y = 3
        lineDataSet.j = true
        lineDataSet.m = g5.f_2.c(9f)
        lineDataSet.c0(Color.parseColor("#ffffff"))
        lineDataSet.u = false
        lineDataSet.v = false

        data.a(lineDataSet)
        return data
    }


    private fun bindDayCell(adapter: CalendarRecyclerAdapter, day: DateItem, i: Int) {
        App.firebaseAnalytics
        App.Analytics.trackEvent("steps_months_day ", null)

        binding.dayTitle.setTextColor(resources.getColor(R.color.colorAccent))
        binding.dayTitle.setOnClickListener(StepsClickListener(this, 1))

        // Integer percent of a fixed 10000-step day, not capped: 7500 steps gives 75 and 12345
        // gives 123.
        val goalPercent = day.steps * 100 / 10000
        val text = "${day.steps} Steps (${goalPercent}%)"
        binding.itemTitle.text = text

        // Cleared on every bind, so the labels only show what the read below fills in.
        day.calories = 0f
        day.distance = 0f
        day.activeMinutes = 0f

        // Without a signed-in user no read runs, and the labels keep their previous text.
        if (viewModel.currentUser != null) {
            viewModel.readData(requireActivity() as MainActivity, day) {
                binding.layoutDates.value.text = day.valueText
                (binding.layoutDates.divider as TextView).text = day.dividerText
                binding.layoutDates.label.text = day.labelText
            }
        }

        val time = Calendar.getInstance()
        time.time = day.date

        // notifyDataSetChanged rebinds every cell, so the cell that was selected before is redrawn
        // too.
        adapter.selectedIndex = i
        adapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the grid and header for months[selectedMonth] and starts its reads. Without a user
     * it returns early, after only the day-title colour and click were reset.
     */
    private fun showMonth() {
        binding.dayTitle.setTextColor(Color.parseColor("#313646"))
        binding.dayTitle.setOnClickListener(null)

        val currentUser = viewModel.currentUser ?: return
        val from = months[selectedMonth]
        from.profile = currentUser.profile
        days.clear()

        val today = Calendar.getInstance()

        // Only the day of year is compared. Grid dates lie within about seven months of today, so
        // no cell from another year shares it.
        val todayIndex = today.get(Calendar.DAY_OF_YEAR)

        // from.minus is zero or negative; -2 moves the calendar two months back. This must run
        // before MONTH and the day count are read.
        today.add(Calendar.MONTH, from.minus)


        val monthOrder = today.get(Calendar.MONTH)
        binding.dayTitle.text = from.title

        // Uses the steps loaded when the view was created, because from.steps is zeroed further
        // down. Example: 150000 steps with a 10000 goal over 30 days gives 150000*100/300000 = 50.
        // stepGoal must be non-zero, or the division throws.
        val goalPercent =
            from.steps * 100 / (currentUser.stepGoal * today.getActualMaximum(Calendar.DAY_OF_MONTH))
        val text = "${from.steps} Steps (${goalPercent}%)"
        binding.itemTitle.text = text

        // Moved to day 1 so DAY_OF_WEEK below is the weekday the month starts on.
        today.set(Calendar.DAY_OF_MONTH, 1)

        val daysInMonth = today.getActualMaximum(Calendar.DAY_OF_MONTH)
        val startDay = today.get(Calendar.DAY_OF_WEEK)
        // Weeks start on Monday: number of leading cells taken from the previous month
        var padding: Int
        // Wednesday (4) gives 2 leading cells, for Monday and Tuesday; Sunday (1) gives 6.
        padding = if (startDay == Calendar.SUNDAY) 6 else startDay - 2

        // The grid starts on that Monday and has no trailing cells: 2 padding cells + 31 days = 33
        // cells.
        today.add(Calendar.DAY_OF_MONTH, -padding)
        while (days.size < padding + daysInMonth) {
            days.add(DateItem(today.time, todayIndex == today.get(Calendar.DAY_OF_YEAR), 0))
            today.add(Calendar.DAY_OF_MONTH, +1)
        }
        binding.recyclerView.adapter = CalendarRecyclerAdapter(
            requireContext(),
            currentUser.stepGoal,
            monthOrder,
            days,
            { adapter, day, position -> bindDayCell(adapter, day, position) }
        )
        cellCount = days.size


        for (day in days) {

            val start = Calendar.getInstance()
            start.time = day.date
            start.set(Calendar.HOUR_OF_DAY, 0)
            start.set(Calendar.MINUTE, 0)
            start.set(Calendar.SECOND, 0)
            // MILLISECOND is left as is, so both bounds keep the clock's current millisecond.
            day.startTime = start.timeInMillis

            start.set(Calendar.HOUR_OF_DAY, 23)
            start.set(Calendar.MINUTE, 59)
            start.set(Calendar.SECOND, 59)
            day.endTime = start.timeInMillis

            // One read per cell, padding cells included; each result goes to its own DateItem.
            if (viewModel.currentUser != null) {
                val builder = r6.a_2.a_3()
                builder.a(DataType.U)
                builder.e(day.startTime, day.endTime, TimeUnit.MILLISECONDS)
                builder.c(1, TimeUnit.DAYS)
                val readRequest = builder.d()

                val task = p6.b_2.a(
                    requireActivity(),
                    viewModel.getGoogleAccount(requireActivity() as MainActivity)
                )
                    .h(readRequest)
                task.e(p7.n_2.a, DispatchingCallback(7, this, day))
                task.s(ResultCallbackWrapper(21))
            }
        }

        binding.rootCalendar.post(androidx.activity.b_2(13, this))

        from.calories = 0f
        from.distance = 0f
        from.activeMinutes = 0f

        val activity = requireActivity() as MainActivity
        // Passed to both the success and the failure callback below.
        val onMonthLoaded: (Boolean) -> Unit = {
            binding.layoutDates.value.text = from.valueText
            (binding.layoutDates.divider as TextView).text = from.dividerText
            binding.layoutDates.label.text = from.labelText
        }

        // All totals, steps included, are zeroed before the monthly read; the header text above
        // has already used the earlier steps value.
        from.activeMinutes = 0f
        from.distance = 0f
        from.calories = 0f
        from.daysCount = 0
        from.steps = 0L

        // Hour and minute are not reset, so the range starts on day 1 at the current clock time.
        val start = Calendar.getInstance()
        start.add(Calendar.MONTH, from.minus)
        start.set(Calendar.DAY_OF_MONTH, 1)
        from.startTime = start.timeInMillis

        // End of the range is the first day of the following month
        start.add(Calendar.DAY_OF_YEAR, start.getActualMaximum(Calendar.DAY_OF_MONTH))


        // For March, 31 days are added, so the range ends on 1 April at the same clock time.
        from.endTime = start.timeInMillis

        val builder = r6.a_2.a_3()
        builder.a(DataType.U)
        builder.b(DataType.E, DataType.V)
        builder.b(DataType.y, DataType.W)
        builder.b(DataType.F, DataType.c0)
        builder.e(from.startTime, from.endTime, TimeUnit.MILLISECONDS)
        builder.c(1, TimeUnit.DAYS)
        val readRequest = builder.d()

        val task = p6.b_2.a(activity, viewModel.getGoogleAccount(activity))
            .h(readRequest)
        task.e(p7.n_2.a, FitnessCallback(from, onMonthLoaded, viewModel))
        task.s(FailureCallback(onMonthLoaded))

        // Previous is shown only above index 0 and next only below the last index, which keeps
        // selectedMonth inside months.
        if (selectedMonth > 0) {
            binding.prevButton.visibility = View.VISIBLE
            binding.prevButton.setOnClickListener(ClickListener(14, this))
        } else {
            binding.prevButton.visibility = View.GONE
        }
        if (selectedMonth < months.size - 1) {
            binding.nextButton.visibility = View.VISIBLE
            binding.nextButton.setOnClickListener(StepsClickListener(this, 0))
        } else {
            binding.nextButton.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Holds the ID being looked up, so the exception names the first view that was not found.
        var missingId = R.id.itemDayTitle
        var found: FragmentCyveNoBinding? = null
        val itemDayTitle = ViewUtils.findChildViewById(view, R.id.itemDayTitle) as TextView?
        if (itemDayTitle != null) {
            missingId = R.id.itemNext
            val itemNext = ViewUtils.findChildViewById(view, R.id.itemNext) as ImageView?
            if (itemNext != null) {
                missingId = R.id.itemPrev
                val itemPrev = ViewUtils.findChildViewById(view, R.id.itemPrev) as ImageView?
                if (itemPrev != null) {
                    missingId = R.id.itemTitle
                    val itemTitle = ViewUtils.findChildViewById(view, R.id.itemTitle) as TextView?
                    if (itemTitle != null) {
                        missingId = R.id.layoutDates
                        val layoutDatesView = ViewUtils.findChildViewById(view, R.id.layoutDates)
                        if (layoutDatesView != null) {
                            val layoutDates = ChartBinding.bind(layoutDatesView)
                            missingId = R.id.recyclerView
                            val recyclerView = ViewUtils.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.rootCalendar
                                val rootCalendar = ViewUtils.findChildViewById(view, R.id.rootCalendar) as LinearLayout?
                                if (rootCalendar != null) {
                                    // The layout's root must be a NestedScrollView
                                    view as NestedScrollView
                                    found = FragmentCyveNoBinding(
                                        itemDayTitle,
                                        itemNext,
                                        itemPrev,
                                        itemTitle,
                                        layoutDates,
                                        recyclerView,
                                        rootCalendar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws if any required view is absent from the layout.
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // Seven columns, Monday to Sunday, matching the padding computed in showMonth.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 7)
        val lineChart = binding.layoutDates.chart as LineChart
        lineChart.description.a = false
        lineChart.setTouchEnabled(true)
        lineChart.setPinchZoom(false)

        lineChart.setOnChartValueSelectedListener(object : e5.d_2 {
            override fun a(e: z4.f_2, h: b5.b_2) {
                // The x value is the month's list index, as set in buildChartData.
                selectedMonth = e.b().toInt()
                showMonth()
            }

            override fun b() {
            }
        })
        lineChart.axisRight.a = false
        lineChart.axisLeft.a = false
        lineChart.legend.a = false

        val markerView = StepsMarkerView(requireContext())

        markerView.setChartView(lineChart)

        lineChart.setMarker(markerView)
        lineChart.setDrawMarkers(true)

        lineChart.setDrawGridBackground(false)
        val xAxis = lineChart.xAxis
        xAxis.e = Color.parseColor("#ffffff")
        xAxis.z = 2
        xAxis.g = Color.parseColor("#33FFFFFF")
        xAxis.p = false
        xAxis.o = true

        // Offsets run from -6 to 0 and the second argument equals the list index; only the current
        // month gets true.
        months.add(MonthItem(-6, 0, false))
        months.add(MonthItem(-5, 1, false))
        months.add(MonthItem(-4, 2, false))
        months.add(MonthItem(-3, 3, false))
        months.add(MonthItem(-2, 4, false))
        months.add(MonthItem(-1, 5, false))
        months.add(MonthItem(0, 6, true))

        lineChart.setData(buildChartData(months))
        lineChart.invalidate()
        monthCount = months.size

        xAxis.f = object : a5.c_2() {
            // Axis values are chart x values, that is, month indices 0 to 6.
            override fun a(value: Float): String = months[value.toInt()].shortMonth
        }

        for (month in months) {

            val start = Calendar.getInstance()
            start.add(Calendar.MONTH, month.minus)
            start.set(Calendar.DAY_OF_MONTH, 1)
            start.set(Calendar.HOUR_OF_DAY, 0)
            start.set(Calendar.MINUTE, 0)
            start.set(Calendar.SECOND, 0)
            start.set(Calendar.MILLISECOND, 0)
            month.startTime = start.timeInMillis

            start.add(Calendar.DAY_OF_YEAR, start.getActualMaximum(Calendar.DAY_OF_MONTH))
            start.set(Calendar.HOUR_OF_DAY, 23)
            start.set(Calendar.MINUTE, 59)
            start.set(Calendar.SECOND, 59)
            month.endTime = start.timeInMillis

            // Without a signed-in user no read runs, and each month keeps the values it was built
            // with.
            if (viewModel.currentUser != null) {
                val builder = r6.a_2.a_3()
                builder.a(DataType.U)
                builder.e(month.startTime, month.endTime, TimeUnit.MILLISECONDS)
                builder.c(7, TimeUnit.DAYS)
                val readRequest = builder.d()

                val task = p6.b_2.a(
                    requireActivity(),
                    viewModel.getGoogleAccount(requireActivity() as MainActivity)
                )
                    .h(readRequest)
                task.e(p7.n_2.a, MultiCallback(1, this, month))
                task.s(FailureHandler(23))
            }

        }
        // Adds the "steeps" extra (0 when absent) to today's cell, and redraws that cell only if
        // it is selected. The chart is rebuilt from months, which this receiver does not change.
        stepsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // A broadcast can arrive while the fragment is not added, before onDestroy
                // unregisters; binding must not be touched then.
                if (this@CyveNoFragment.isAdded) {
                    val auguments = intent.getIntExtra("steeps", 0)

                    for (i in 0 until days.size) {
                        val day = days[i]
                        if (day.isToday) {
                            day.steps = day.steps + auguments
                            val adapter = binding.recyclerView.adapter as CalendarRecyclerAdapter
                            val selected = adapter.selectedIndex
                            if (selected == i) {
                                bindDayCell(adapter, day, selected)
                            }
                        }
                    }

                    (binding.layoutDates.chart as LineChart).setData(buildChartData(months))
                    (binding.layoutDates.chart as LineChart).invalidate()

                }
            }
        }

        // Paired with unregisterReceiver in onDestroy.
        requireActivity().registerReceiver(stepsReceiver, IntentFilter("update.current.day"))

    }

    override fun onDestroy() {
        if (null != stepsReceiver) {
            requireActivity().unregisterReceiver(stepsReceiver)
        }

        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
