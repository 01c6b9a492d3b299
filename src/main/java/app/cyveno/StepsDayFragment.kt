/*
 * Shows step counts for the last seven days as a line chart, with a detail panel for one selected
 * day. onViewCreated binds the views by hand and builds seven DateItems. It plots them at once,
 * then reads each day's total from the fitness history. When every read has succeeded, it plots
 * again and highlights today, and the chart's selection listener sets selectPosition and calls
 * updateSelectedDay. A broadcast receiver adds live step deltas to today and plots again, so days,
 * selectPosition and itemCount are shared by the chart, Task and receiver callbacks, all run on
 * the main thread.
 */
package app.cyveno

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import android.util.Log
import androidx.viewbinding.ViewBindings
import app.chart.MyCustomMarkerView
import app.databinding.FragmentStepsDayBinding
import app.databinding.LayoutStepsStatsBinding
import app.home.HomeViewModel
import app.viewmodel.ViewModelFactory
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.tasks.TaskExecutors
import app.model.DateItem
import com.google.android.gms.fitness.data.DataType
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.linkdev.circleprogress.CircularProgress
import java.text.DecimalFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import app.databinding.ResultBinding

class StepsDayFragment : Fragment(R.layout.fragment_steps_day) {

    /**
     * Index into days of the day shown in the panel; the chart listener sets it from the entry's x
     * value, which createChartData makes equal to the index.
     */
    var selectPosition = INITIAL_POSITION

    /**
     * Oldest day first, so index 6 is today once onViewCreated has filled it.
     */
    val days = arrayListOf<DateItem>()

    lateinit var binding: FragmentStepsDayBinding

    /**
     * Count of history reads not yet succeeded; set to days.size before the reads start, and the
     * final plot happens when it reaches zero.
     */
    var itemCount = 0

    /**
     * Scoped to the activity, so the same HomeViewModel is shared with anything else using that
     * activity; created on first access.
     */
    val viewModel by lazy {
        ViewModelProviders.of(requireActivity(), ViewModelFactory { HomeViewModel(requireActivity().application) })
            .get(HomeViewModel::class.java)
    }

    /**
     * Kept so a rebuilt view and onDestroy can unregister it.
     */
    var stepsReceiver: BroadcastReceiver? = null

    /**
     * One Entry per item with x = list index and y = steps; for example steps 100, 0, 250 give
     * points (0,100), (1,0), (2,250), which the axis formatter and selection listener map back
     * into days by index.
     */
    fun createChartData(list: ArrayList<DateItem>): LineData {
        val chartData = LineData()

        val points = arrayListOf<Entry>()
        list.forEachIndexed { index, it ->
            points.add(
                Entry(
                    index.toFloat(),
                    it.steps.toFloat()
                )
            )
        }
        // Empty label because the legend is disabled; highlight lines are off, so a selection
        // shows only through the marker.
        val lineDataSet = LineDataSet(points, "").apply {
            color = Color.parseColor("#58F4BD")
            lineWidth = 3f
            setCircleColor(Color.WHITE)
            circleRadius = 4f
            circleHoleRadius = 2f
            fillColor = Color.parseColor("#58F4BD")
            setDrawFilled(true)
            setDrawCircles(true)
            mode = LineDataSet.Mode.CUBIC_BEZIER
            setDrawValues(true)
            valueTextSize = Utils.convertDpToPixel(9f)
            valueTextColor = Color.WHITE
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
        }
        chartData.addDataSet(lineDataSet)
        return chartData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the layout's views; the first one missing is reported by its ID.
        var missingId = R.id.itemDayTitle
        // Returns null at the first view not found; missingId then still holds that view's ID for
        // the exception message.
        val views = run {
            val itemDayTitle = ViewBindings.findChildViewById<View>(view, R.id.itemDayTitle) as TextView? ?: return@run null
            missingId = R.id.itemHuman
            val itemHuman = ViewBindings.findChildViewById<View>(view, R.id.itemHuman) as ImageView? ?: return@run null
            missingId = R.id.itemNext
            val itemNext = ViewBindings.findChildViewById<View>(view, R.id.itemNext) as ImageView? ?: return@run null
            missingId = R.id.itemPrev
            val itemPrev = ViewBindings.findChildViewById<View>(view, R.id.itemPrev) as ImageView? ?: return@run null
            missingId = R.id.itemSteepsUser
            val itemSteepsUser = ViewBindings.findChildViewById<View>(view, R.id.itemSteepsUser) as TextView? ?: return@run null
            missingId = R.id.itemStepsCount
            val itemStepsCount = ViewBindings.findChildViewById<View>(view, R.id.itemStepsCount) as TextView? ?: return@run null
            missingId = R.id.itemTitle
            val itemTitle = ViewBindings.findChildViewById<View>(view, R.id.itemTitle) as TextView? ?: return@run null
            missingId = R.id.layoutDates
            val layoutDates = ViewBindings.findChildViewById<View>(view, R.id.layoutDates) ?: return@run null
            // The included stats layout gets its own binding, which provides the chart and the
            // distance, speed and calorie texts.
            val chartBinding = LayoutStepsStatsBinding.bind(layoutDates)
            missingId = R.id.layoutProgress
            val layoutProgress = ViewBindings.findChildViewById<View>(view, R.id.layoutProgress) as FrameLayout? ?: return@run null
            missingId = R.id.layoutProgressParent
            val layoutProgressParent =
                ViewBindings.findChildViewById<View>(view, R.id.layoutProgressParent) as LinearLayout? ?: return@run null
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar) as CircularProgress? ?: return@run null
            // The layout's root must be a NestedScrollView.
            FragmentStepsDayBinding(
                view as NestedScrollView,
                itemDayTitle,
                itemHuman,
                itemNext,
                itemPrev,
                itemSteepsUser,
                itemStepsCount,
                itemTitle,
                chartBinding,
                layoutProgress,
                layoutProgressParent,
                progressBar
            )
        }
        // A missing view stops the fragment here with the resource name, e.g. the name for
        // R.id.progressBar.
        binding = views ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        // Touch stays on so tapping a point selects it; pinch zoom, description, both Y axes and
        // the legend are off.
        binding.layoutDates.chart.apply {

            description.isEnabled = false
            setTouchEnabled(true)
            setPinchZoom(false)
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // e.x is a whole number because x values are list indices.
                override fun onValueSelected(e: Entry, h: Highlight) {
                    selectPosition = e.x.toInt()
                    updateSelectedDay()
                }

                // Clearing the selection leaves the panel showing the last selected day.
                override fun onNothingSelected() {
                }
            })

            axisRight.isEnabled = false
            axisLeft.isEnabled = false
            legend.isEnabled = false

            // The marker is given the chart so it can draw itself over the selected entry.
            val chartMarker = MyCustomMarkerView(requireContext())
            chartMarker.setChartView(this)
            marker = chartMarker
            setDrawMarkers(true)
            setDrawGridBackground(false)

            xAxis.run {
                textColor = Color.parseColor("#ffffff")
                position = XAxis.XAxisPosition.BOTTOM

                gridColor = Color.parseColor("#33FFFFFF")
                setDrawGridLines(false)
                // Granularity keeps axis labels on whole x values, so the formatter below only
                // gets valid indices.
                isGranularityEnabled = true
            }
        }


        // The last seven days, ending today, each starting at midnight.
        val calendar = Calendar.getInstance()
        // Taken before stepping back, so each item compares its own day of year with today's; with
        // today as day 100 the items are days 94 to 100 and only the last matches, and across a
        // new year (today day 3, first item day 362) still only the last one does.
        var todayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        calendar.add(Calendar.DAY_OF_YEAR, -6)
        // Time of day is cleared so each item's date is that day's midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)

        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // A view built again (back from the back stack) starts the list again.
        days.clear()
        days.add(DateItem(calendar.time, todayOfYear == calendar.get(Calendar.DAY_OF_YEAR), 0))
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        days.add(DateItem(calendar.time, todayOfYear == calendar.get(Calendar.DAY_OF_YEAR), 1))
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        days.add(DateItem(calendar.time, todayOfYear == calendar.get(Calendar.DAY_OF_YEAR), 2))
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        days.add(DateItem(calendar.time, todayOfYear == calendar.get(Calendar.DAY_OF_YEAR), 3))
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        days.add(DateItem(calendar.time, todayOfYear == calendar.get(Calendar.DAY_OF_YEAR), 4))
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        days.add(DateItem(calendar.time, todayOfYear == calendar.get(Calendar.DAY_OF_YEAR), 5))
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        days.add(DateItem(calendar.time, todayOfYear == calendar.get(Calendar.DAY_OF_YEAR), 6))

        // Drawn before any read returns, so the chart appears at once with the initial step
        // values.
        binding.layoutDates.chart.run {
            data = createChartData(days)
            invalidate()
        }
        // Seven reads are expected, one per day.
        itemCount = days.size

        // Turns an x value into that day's name; value.toInt() must be 0 to 6.
        binding.layoutDates.chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return days[value.toInt()].dayName
            }
        }

        // map is used only for its effect on each item; the returned list is not kept.
        days.map { dateItem ->
            val cal = Calendar.getInstance()
            cal.time = dateItem.date
            // The day runs from midnight to 23:59:59; milliseconds stay 0 from the calendar above.
            dateItem.startDate = cal.timeInMillis
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            dateItem.endDate = cal.timeInMillis

            // Without a current user no read is made, itemCount stays at 7 and the chart keeps its
            // first plot.
            if (viewModel.getCurrentUser() != null) {
                val readRequest =
                    DataReadRequest.Builder().apply {
                        // Step deltas are summed into one-day buckets, so each request's range
                        // falls into a single bucket.
                        aggregate(DataType.TYPE_STEP_COUNT_DELTA)
                        setTimeRange(
                            dateItem.startDate,
                            dateItem.endDate,
                            TimeUnit.MILLISECONDS
                        )
                        bucketByTime(
                            1,
                            TimeUnit.DAYS
                        )
                    }.build()

                // The account comes from HomeViewModel; the cast needs the host activity to be
                // MainActivity.
                val readTask = Fitness.getHistoryClient(
                    requireActivity(),
                    HomeViewModel.getGoogleAccount(requireActivity() as MainActivity)
                ).readData(readRequest)
                // Sets the day's steps; after the last day the chart is redrawn and today selected
                // (its listener shows the day).
                readTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { response ->
                    dateItem.steps = response.totalSteps()
                    // The isAdded check below skips the redraw if the fragment left its activity
                    // while reads were pending.
                    itemCount--
                    if (itemCount == 0 && isAdded) {
                        binding.layoutDates.chart.data = createChartData(days)
                        binding.layoutDates.chart.invalidate()
                        val today = days.indexOfFirst { it.isToday }
                        if (today >= 0) {
                            // Passing true makes the chart call onValueSelected, which sets
                            // selectPosition to today and fills the panel.
                            binding.layoutDates.chart.highlightValue(Highlight(today.toFloat(), 0, -1), true)
                        }
                    }
                }
                readTask.addOnFailureListener { Log.e("tr", "steps read failed", it) }
            }
        }
        // A view built again replaces the receiver: the earlier one is unregistered first.
        stepsReceiver?.let { requireActivity().unregisterReceiver(it) }
        // The broadcast carries steps added since the last one: they go onto today's total, the
        // panel refreshes if today is selected, and the chart is plotted again.
        stepsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (isAdded) {
                    // A missing extra reads as 0, so today's total is unchanged but the chart is
                    // still redrawn.
                    val steps = intent.getIntExtra("steeps", 0)
                    days.forEachIndexed { index, dateItem ->
                        if (dateItem.isToday) {
                            dateItem.steps = dateItem.steps + steps
                            if (selectPosition == index)
                                updateSelectedDay()
                        }
                    }
                    binding.layoutDates.chart.run {
                        data = createChartData(days)
                        invalidate()
                    }
                }
            }
        }
        // Not exported, so outside apps cannot send it "update.current.day"; it is registered on
        // the activity and lives until unregistered.
        ContextCompat.registerReceiver(
            requireActivity(),
            stepsReceiver,
            IntentFilter("update.current.day"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * The receiver stays registered past the view's destruction until here; its isAdded check
     * keeps it from touching views while detached.
     */
    override fun onDestroy() {
        if (stepsReceiver != null)
            requireActivity().unregisterReceiver(stepsReceiver)
        super.onDestroy()
    }

    /**
     * Does nothing without a current user; otherwise fills the panel from days[selectPosition] and
     * sets the arrows for that position.
     */
    fun updateSelectedDay() {
        viewModel.getCurrentUser()?.let { user ->
            days[selectPosition].run {
                setMiles(user.isMiles)
                binding.itemDayTitle.text = dateText
                // Percent of the user's goal: 4,500 steps against a goal of 6,000 gives 75; it can
                // pass 100.
                val goal = (steps * 100) / user.steeps
                binding.itemTitle.text = "You’ve reached\n$goal% of your goal"
                // Groups digits, so a goal of 10000 shows as "10,000" with the locale's separator.
                val thousands = DecimalFormat("#,###,###")
                val stepGoal = thousands.format(user.steeps)
                binding.itemSteepsUser.text = "steps / $stepGoal"
                binding.progressBar.setProgress(goal.toFloat())
                binding.itemStepsCount.text = steps.toString()
                // Calories and distance are cleared before readFitnessData fills them; its
                // callback then writes the formatted distance, speed and calories.
                setCalories(0.0f)
                setDistance(0.0f)
                viewModel.readFitnessData(requireActivity() as MainActivity, this) {
                    binding.layoutDates.textDistance.text = formatDistance()
                    binding.layoutDates.textSpeed.text = formatSpeed()
                    binding.layoutDates.textCKal.text = formatCalories()

                }
            }

            binding.let {
                // Arrows appear only where a neighbouring day exists: at position 0 the previous
                // arrow is gone, at position 6 the next one.
                if (selectPosition > 0) {
                    it.itemPrev.visibility = View.VISIBLE
                    it.itemPrev.setOnClickListener(
                        StepsClickListener(
                            this,
                            3
                        )
                    )
                } else
                    binding.itemPrev.visibility = View.GONE
                // days.size - 1 is the last index, today's entry.
                if (selectPosition < days.size - 1) {
                    it.itemNext.visibility = View.VISIBLE
                    it.itemNext.setOnClickListener(
                        StepsClickListener(
                            this,
                            4
                        )
                    )
                } else
                    it.itemNext.visibility = View.GONE
            }
        }
    }


    companion object {
        /**
         * Points at the oldest day until a selection or today's highlight replaces it.
         */
        const val INITIAL_POSITION = 0
    }

}
