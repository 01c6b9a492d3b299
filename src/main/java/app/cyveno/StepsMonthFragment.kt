/*
 * Reads step totals for seven months from the Fitness history client into a line chart. For the
 * month picked on the chart, it lays out a calendar of day cells with one step read per cell, plus
 * the month's distance, speed and calorie totals. Chart selection, the arrows and the day title
 * all lead into showMonth through selectedMonth. bindDayCell puts a single cell into the header. A
 * receiver adds live pedometer steps to today's cell while the fragment is attached.
 */
package app.cyveno

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.CalendarRecyclerAdapter
import app.chart.MyCustomMarkerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.fitness.data.DataType
import com.mibevan.fitness.App
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.mibevan.fitness.services.PedometerService
import app.databinding.FragmentCyveNoBinding
import app.databinding.LayoutStepsStatsBinding
import app.home.HomeViewModel
import app.model.DateItem
import app.model.MonthItem
import app.viewmodel.ViewModelFactory
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Shows step totals for the last seven months as a line chart, plus a Monday-first calendar grid
 * for the month picked on the chart.
 */
class StepsMonthFragment : Fragment(R.layout.fragment_steps_month) {


    /** Month reads still outstanding; the chart is drawn when it reaches 0. */
    @JvmField
    var monthCount = 0
    private var cellCount = 0
    /**
     * Index into months of the month that the grid and header show. Only the chart's selection
     * listener sets it, from the entry's x. StepsClickListener reads it to find the neighbour, and
     * showMonth reads it to choose the month.
     */
    var selectedMonth = 0
    private var selectedCell = 0
    /**
     * The live-steps receiver registered on the activity in onViewCreated, kept so that onDestroy,
     * or the next onViewCreated, can unregister it.
     */
    private var stepsReceiver: BroadcastReceiver? = null

    /**
     * Index 0 is six months back and the last index is the current month; the chart x value and
     * selectedMonth both index this list.
     */
    @JvmField
    val months = ArrayList<MonthItem>()
    /**
     * Grid cells for the shown month, leading padding cells first. showMonth refills the list and
     * hands it to a new adapter, and the receiver scans it for today's cell.
     */
    private val days = ArrayList<DateItem>()

    /**
     * Scoped to the activity, so this fragment shares one HomeViewModel with others that use the
     * activity's provider. It is created on first use, which must come after the fragment is
     * attached, because requireActivity throws before that.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(requireActivity(), ViewModelFactory { HomeViewModel(requireActivity().applicationContext) })
            .get(HomeViewModel::class.java)
    }

    /**
     * Set in onViewCreated, and reading it earlier throws. After the view is destroyed it still
     * refers to the old views, so the asynchronous callbacks below check isAdded before using it.
     */
    lateinit var binding: FragmentCyveNoBinding

    /**
     * One point per month: x is the list index and y is that month's step total. The x-axis label
     * formatter maps x back to months by index, so the order must match the months list.
     */
    fun buildChartData(months: ArrayList<MonthItem>): LineData {
        val data = LineData()
        val yVals = ArrayList<Entry>()
        val count = months.size
        for (i in 0 until count) {
            // Example: months[2] with 180000 steps becomes the point (2, 180000).
            yVals.add(Entry(i.toFloat(), months[i].steps.toFloat()))
        }
        // The label stays empty; the legend is disabled in onViewCreated, so it never shows.
        val lineDataSet = LineDataSet(yVals, "")
        lineDataSet.color = Color.parseColor("#58F4BD")
        lineDataSet.lineWidth = 3f
        lineDataSet.setCircleColor(Color.parseColor("#ffffff"))
        lineDataSet.circleRadius = 4f
        lineDataSet.circleHoleRadius = 2f
        lineDataSet.fillColor = Color.parseColor("#58F4BD")
        lineDataSet.setDrawFilled(true)
        lineDataSet.setDrawCircles(true)
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.setDrawValues(true)
        lineDataSet.valueTextSize = Utils.convertDpToPixel(9f)
        lineDataSet.valueTextColor = Color.parseColor("#ffffff")
        // With no highlight lines, a selected point is marked only by MyCustomMarkerView.
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(false)

        data.addDataSet(lineDataSet)
        return data
    }


    /**
     * Shows one calendar cell in the header: the day's steps and percent, the distance, speed and
     * calories from its own read, and the cell as the adapter's selection. showMonth gives this to
     * CalendarRecyclerAdapter as the cell callback. The receiver calls it again for a selected
     * today cell, so the header follows live steps.
     */
    private fun bindDayCell(adapter: CalendarRecyclerAdapter, day: DateItem, i: Int) {
        App.firebaseAnalytics
        App.Analytics.trackEvent("steps_months_day ", null)

        // The accent colour and the kind-1 listener make the title lead back to the month summary;
        // showMonth restores the plain colour and removes the listener.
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

        // Without a signed-in user no read runs, and the labels keep their previous text.
        if (viewModel.getCurrentUser() != null) {
            // The lambda formats the labels from the same DateItem that readFitnessData receives,
            // so whatever the read sets on day is what shows here.
            viewModel.readFitnessData(requireActivity() as MainActivity, day) {
                binding.layoutDates.textDistance.text = day.formatDistance()
                (binding.layoutDates.textSpeed as TextView).text = day.formatSpeed()
                binding.layoutDates.textCKal.text = day.formatCalories()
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
    fun showMonth() {
        binding.dayTitle.setTextColor(Color.parseColor("#313646"))
        binding.dayTitle.setOnClickListener(null)

        // currentUser supplies the unit choice and steeps, the daily step goal used for the header
        // percent and passed to the adapter.
        val currentUser = viewModel.getCurrentUser() ?: return
        val from = months[selectedMonth]
        from.setMiles(currentUser.isMiles)
        // The list is rebuilt in place. Day reads still running from an earlier call keep writing
        // into the DateItem they captured, which is no longer in the list, so they leave the new
        // grid's values alone.
        days.clear()

        val today = Calendar.getInstance()

        // Only the day of year is compared. Grid dates lie within about seven months of today, so
        // no cell from another year shares it.
        val todayIndex = today.get(Calendar.DAY_OF_YEAR)

        // from.month is zero or negative; -2 moves the calendar two months back. This must run
        // before MONTH and the day count are read.
        today.add(Calendar.MONTH, from.month)


        // Zero-based month (0 is January) of the shown month, read after the shift and handed to
        // the adapter.
        val monthOrder = today.get(Calendar.MONTH)
        binding.dayTitle.text = from.typeName

        // Uses the steps loaded when the view was created (and added live since). Example:
        // 150000 steps with a 10000 goal over 30 days gives 150000*100/300000 = 50.
        // stepGoal must be non-zero, or the division throws.
        val goalPercent =
            from.steps * 100 / (currentUser.steeps * today.getActualMaximum(Calendar.DAY_OF_MONTH))
        val text = "${from.steps} Steps (${goalPercent}%)"
        binding.itemTitle.text = text

        // Moved to day 1 so DAY_OF_WEEK below is the weekday the month starts on.
        today.set(Calendar.DAY_OF_MONTH, 1)

        // Read after moving to day 1 of the shifted month, so it is that month's length, for
        // example 28 or 29 for February.
        val daysInMonth = today.getActualMaximum(Calendar.DAY_OF_MONTH)
        val startDay = today.get(Calendar.DAY_OF_WEEK)
        // Weeks start on Monday: number of leading cells taken from the previous month
        var padding: Int
        // Wednesday (4) gives 2 leading cells, for Monday and Tuesday; Sunday (1) gives 6.
        padding = if (startDay == Calendar.SUNDAY) 6 else startDay - 2

        // The grid starts on that Monday and has no trailing cells: 2 padding cells + 31 days = 33
        // cells.
        today.add(Calendar.DAY_OF_MONTH, -padding)
        // Adds one cell per day from that Monday on. isToday compares day of year with today's,
        // and steps start at 0 until the cell's read below answers.
        while (days.size < padding + daysInMonth) {
            days.add(DateItem(today.time, todayIndex == today.get(Calendar.DAY_OF_YEAR), 0))
            today.add(Calendar.DAY_OF_MONTH, +1)
        }
        // A new adapter for every shown month. Its cell callback is bindDayCell, and it gets the
        // daily goal, the month number and the same days list that the reads below update.
        binding.recyclerView.adapter = CalendarRecyclerAdapter(
            requireContext(),
            currentUser.steeps,
            monthOrder,
            days,
            { adapter, day, position -> bindDayCell(adapter, day, position) }
        )
        cellCount = days.size


        for (day in days) {

            // Each cell's range is its own local day. The end keeps the start's cleared
            // milliseconds, so it is 23:59:59.000.
            val start = Calendar.getInstance()
            start.time = day.date
            start.set(Calendar.HOUR_OF_DAY, 0)
            start.set(Calendar.MINUTE, 0)
            start.set(Calendar.SECOND, 0)
            start.set(Calendar.MILLISECOND, 0)
            day.startDate = start.timeInMillis

            start.set(Calendar.HOUR_OF_DAY, 23)
            start.set(Calendar.MINUTE, 59)
            start.set(Calendar.SECOND, 59)
            day.endDate = start.timeInMillis

            // One read per cell, padding cells included; each result goes to its own DateItem.
            if (viewModel.getCurrentUser() != null) {
                val builder = com.google.android.gms.fitness.request.DataReadRequest.Builder()
                builder.aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
                builder.setTimeRange(day.startDate, day.endDate, TimeUnit.MILLISECONDS)
                // A single one-day bucket for a range shorter than a day, so totalSteps returns
                // that day's count.
                builder.bucketByTime(1, TimeUnit.DAYS)
                val readRequest = builder.build()

                val task = Fitness.getHistoryClient(
                    requireActivity(),
                    HomeViewModel.getGoogleAccount(requireActivity() as MainActivity)
                )
                    .readData(readRequest)
                // The day's steps go into its cell, then the grid is redrawn.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { response ->
                    day.steps = response.totalSteps()
                    if (isAdded) binding.recyclerView.adapter?.notifyDataSetChanged()
                }
                // On failure the cell keeps the 0 steps it was built with.
                task.addOnFailureListener { Log.e("tr", "steps day read failed", it) }
            }
        }

        // Posted to run after this method returns; the fragment may be removed by then, hence the
        // isAdded check.
        binding.rootCalendar.post { if (isAdded) animateCalendar() }

        from.calories = 0f
        from.distance = 0f

        val activity = requireActivity() as MainActivity
        // Passed to both the success and the failure callback below.
        val onMonthLoaded: (Boolean) -> Unit = {
            binding.layoutDates.textDistance.text = from.formatDistance()
            (binding.layoutDates.textSpeed as TextView).text = from.formatSpeed()
            binding.layoutDates.textCKal.text = from.formatCalories()
        }

        // The totals (not the steps, which the chart still shows) are zeroed before the monthly
        // read adds to them.
        from.distance = 0f
        from.calories = 0f
        from.speed = 0f
        from.speedCount = 0

        // The month's own days: day 1 at 00:00:00 through its last day at 23:59:59.
        val start = Calendar.getInstance()
        start.add(Calendar.MONTH, from.month)
        start.set(Calendar.DAY_OF_MONTH, 1)
        start.set(Calendar.HOUR_OF_DAY, 0)
        start.set(Calendar.MINUTE, 0)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        from.startDate = start.timeInMillis

        // For March, 30 days are added, so the range ends on 31 March.
        start.add(Calendar.DAY_OF_YEAR, start.getActualMaximum(Calendar.DAY_OF_MONTH) - 1)
        start.set(Calendar.HOUR_OF_DAY, 23)
        start.set(Calendar.MINUTE, 59)
        start.set(Calendar.SECOND, 59)
        from.endDate = start.timeInMillis

        val builder = com.google.android.gms.fitness.request.DataReadRequest.Builder()
        builder.aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
        // Distance, calories and speed are aggregated alongside steps, so each daily bucket
        // carries all four for accumulateBucket.
        builder.aggregate(DataType.TYPE_DISTANCE_DELTA, DataType.AGGREGATE_DISTANCE_DELTA)
        builder.aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
        builder.aggregate(DataType.TYPE_SPEED, DataType.AGGREGATE_SPEED_SUMMARY)
        builder.setTimeRange(from.startDate, from.endDate, TimeUnit.MILLISECONDS)
        // Daily buckets: a 30-day month yields up to 30, each passed to accumulateBucket.
        builder.bucketByTime(1, TimeUnit.DAYS)
        val readRequest = builder.build()

        val task = Fitness.getHistoryClient(activity, HomeViewModel.getGoogleAccount(activity))
            .readData(readRequest)
        // Every bucket is added to the month's totals, then the summed speed becomes an average.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { response ->
            for (bucket in response.buckets) {
                HomeViewModel.accumulateBucket(bucket, from)
            }
            // Until here, speed is a sum and speedCount the number of values added to it; three
            // values summing to 4.5 give 1.5. A month without speed data keeps 0 and skips the
            // division, which for 0f over 0 would give NaN.
            if (from.speed > 0f) {
                from.speed = from.speed / from.speedCount
            }
            if (isAdded) onMonthLoaded(true)
        }
        task.addOnFailureListener { if (isAdded) onMonthLoaded(false) }

        // Previous is shown only above index 0 and next only below the last index, which keeps
        // selectedMonth inside months.
        if (selectedMonth > 0) {
            binding.prevButton.visibility = View.VISIBLE
            binding.prevButton.setOnClickListener(StepsClickListener(this, 2))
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

    /**
     * Builds the binding by hand, then sets up the chart and the seven-column grid. It fills
     * months and starts one step read per month, registers the live-steps receiver and starts the
     * pedometer. No month is shown from here directly: the grid first appears when the chart's
     * selection listener calls showMonth, either after the last month read or on a tap.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Holds the ID being looked up, so the exception names the first view that was not found.
        var missingId = R.id.itemDayTitle
        var found: FragmentCyveNoBinding? = null
        val itemDayTitle = ViewBindings.findChildViewById<View>(view, R.id.itemDayTitle) as TextView?
        if (itemDayTitle != null) {
            missingId = R.id.itemNext
            val itemNext = ViewBindings.findChildViewById<View>(view, R.id.itemNext) as ImageView?
            if (itemNext != null) {
                missingId = R.id.itemPrev
                val itemPrev = ViewBindings.findChildViewById<View>(view, R.id.itemPrev) as ImageView?
                if (itemPrev != null) {
                    missingId = R.id.itemTitle
                    val itemTitle = ViewBindings.findChildViewById<View>(view, R.id.itemTitle) as TextView?
                    if (itemTitle != null) {
                        missingId = R.id.layoutDates
                        val layoutDatesView = ViewBindings.findChildViewById<View>(view, R.id.layoutDates)
                        if (layoutDatesView != null) {
                            val layoutDates = LayoutStepsStatsBinding.bind(layoutDatesView)
                            missingId = R.id.recyclerView
                            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.rootCalendar
                                val rootCalendar = ViewBindings.findChildViewById<View>(view, R.id.rootCalendar) as LinearLayout?
                                if (rootCalendar != null) {
                                    // The layout's root must be a NestedScrollView
                                    found = FragmentCyveNoBinding(
                                        view as NestedScrollView,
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
        val lineChart: LineChart = binding.layoutDates.chart
        lineChart.description.isEnabled = false
        // Touch stays on, because tapping a point is how a month is picked.
        lineChart.setTouchEnabled(true)
        lineChart.setPinchZoom(false)

        lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // The x value is the month's list index, as set in buildChartData.
                selectedMonth = e.x.toInt()
                showMonth()
            }

            // Clearing the highlight, for example by tapping the selected point again, leaves
            // selectedMonth and the shown grid as they are.
            override fun onNothingSelected() {
            }
        })
        lineChart.axisRight.isEnabled = false
        lineChart.axisLeft.isEnabled = false
        lineChart.legend.isEnabled = false

        val markerView = MyCustomMarkerView(requireContext())

        // Gives the marker its chart, which refreshContent needs in order to find the highlighted
        // data set and its formatter.
        markerView.setChartView(lineChart)

        lineChart.setMarker(markerView)
        lineChart.setDrawMarkers(true)

        lineChart.setDrawGridBackground(false)
        val xAxis = lineChart.xAxis
        xAxis.textColor = Color.parseColor("#ffffff")
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.gridColor = Color.parseColor("#33FFFFFF")
        xAxis.setDrawGridLines(false)
        // Granularity keeps axis labels off fractional x values, so each value the formatter below
        // receives is a whole month index.
        xAxis.isGranularityEnabled = true

        // Offsets run from -6 to 0 and the second argument equals the list index; only the current
        // month gets true. A view built again (back from the back stack) starts the list again.
        months.clear()
        months.add(MonthItem(-6, 0, false))
        months.add(MonthItem(-5, 1, false))
        months.add(MonthItem(-4, 2, false))
        months.add(MonthItem(-3, 3, false))
        months.add(MonthItem(-2, 4, false))
        months.add(MonthItem(-1, 5, false))
        months.add(MonthItem(0, 6, true))

        // First drawn with whatever steps the items start with, and drawn again once every month
        // read has answered.
        lineChart.setData(buildChartData(months))
        lineChart.invalidate()
        // Set before any read starts, and only successes count it down. The redraw and the last
        // month's highlight therefore need all seven reads to succeed. Without a signed-in user no
        // read starts, the count stays at 7, and the grid waits for a tap on the chart.
        monthCount = months.size

        xAxis.valueFormatter = object : ValueFormatter() {
            // Axis values are chart x values, that is, month indices 0 to 6.
            override fun getFormattedValue(value: Float): String = months[value.toInt()].shortMonthName
        }

        for (month in months) {

            val start = Calendar.getInstance()
            // Shifts by the item's offset, for example -6 for the oldest month.
            start.add(Calendar.MONTH, month.month)
            start.set(Calendar.DAY_OF_MONTH, 1)
            start.set(Calendar.HOUR_OF_DAY, 0)
            start.set(Calendar.MINUTE, 0)
            start.set(Calendar.SECOND, 0)
            start.set(Calendar.MILLISECOND, 0)
            month.startDate = start.timeInMillis

            // The month's last day (day 1 plus days-in-month - 1), up to 23:59:59.
            start.add(Calendar.DAY_OF_YEAR, start.getActualMaximum(Calendar.DAY_OF_MONTH) - 1)
            start.set(Calendar.HOUR_OF_DAY, 23)
            start.set(Calendar.MINUTE, 59)
            start.set(Calendar.SECOND, 59)
            month.endDate = start.timeInMillis

            // Without a signed-in user no read runs, and each month keeps the values it was built
            // with.
            if (viewModel.getCurrentUser() != null) {
                val builder = com.google.android.gms.fitness.request.DataReadRequest.Builder()
                builder.aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
                builder.setTimeRange(month.startDate, month.endDate, TimeUnit.MILLISECONDS)
                // Week-long buckets; the bucket size does not change the month's total, since
                // totalSteps adds every bucket.
                builder.bucketByTime(7, TimeUnit.DAYS)
                val readRequest = builder.build()

                val task = Fitness.getHistoryClient(
                    requireActivity(),
                    HomeViewModel.getGoogleAccount(requireActivity() as MainActivity)
                )
                    .readData(readRequest)
                // Adds the month's steps; after the last month's result the chart is drawn and the
                // last month selected (its listener shows that month).
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { response ->
                    month.steps = month.steps + response.totalSteps()
                    --monthCount
                    if (monthCount == 0 && isAdded) {
                        binding.layoutDates.chart.setData(buildChartData(months))
                        binding.layoutDates.chart.invalidate()
                        binding.layoutDates.chart.highlightValue(Highlight((months.size - 1).toFloat(), 0, -1), true)
                    }
                }
                task.addOnFailureListener { Log.e("tr", "steps month read failed", it) }
            }

        }
        // A view built again replaces the receiver: the earlier one is unregistered first.
        stepsReceiver?.let { requireActivity().unregisterReceiver(it) }
        // Adds the "steeps" extra (0 when absent) to today's cell, and redraws that cell only if
        // it is selected. The chart is rebuilt from months, which this receiver does not change.
        stepsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // A broadcast can arrive while the fragment is not added, before onDestroy
                // unregisters; binding must not be touched then.
                if (this@StepsMonthFragment.isAdded) {
                    val addedSteps = intent.getIntExtra("steeps", 0)

                    for (i in 0 until days.size) {
                        val day = days[i]
                        if (day.isToday) {
                            day.steps = day.steps + addedSteps
                            // days is filled only by showMonth, which sets this adapter in the
                            // same call, so once a today cell exists the cast finds a
                            // CalendarRecyclerAdapter.
                            val adapter = binding.recyclerView.adapter as CalendarRecyclerAdapter
                            val selected = adapter.selectedIndex
                            // Only a selected today cell rebinds the header. Otherwise the cell's
                            // new count shows the next time the grid is redrawn, because the
                            // adapter is not notified here.
                            if (selected == i) {
                                bindDayCell(adapter, day, selected)
                            }
                        }
                    }

                    binding.layoutDates.chart.setData(buildChartData(months))
                    binding.layoutDates.chart.invalidate()

                }
            }
        }

        // Paired with unregisterReceiver in onDestroy.
        // The pedometer is this app's own sender.
        ContextCompat.registerReceiver(
            requireActivity(), stepsReceiver, IntentFilter("update.current.day"), ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Steps are tracked while the app shows them: the pedometer counts today's steps.
        PedometerService.start(requireContext())

    }

    /** Grows or shrinks the calendar block to the height of the month's grid. */
    private fun animateCalendar() {
        val card = binding.rootCalendar
        // Measured at its current width with unlimited height, so measuredHeight is the height the
        // new grid needs while height is still the old one.
        card.measure(
            View.MeasureSpec.makeMeasureSpec(card.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Runs from the current height to the measured one; each step goes to
        // HeightAnimationListener along with this fragment.
        val animator = ValueAnimator.ofInt(card.height, card.measuredHeight)
        animator.addUpdateListener(HeightAnimationListener(animator, this))
        animator.duration = 200
        animator.start()
    }

    /**
     * Unregisters from the same activity the receiver was registered on. requireActivity still
     * succeeds here because the fragment is detached only after onDestroy.
     */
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
