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
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.actions.ButtonClickAction
import app.callbacks.DispatchingCallback
import app.callbacks.ResultCallbackWrapper
import app.chart.ChartMarkerView
import app.databinding.ChartBinding
import app.databinding.ResultBinding
import app.factory.StepsViewModelFactory
import app.home.ActionClickListener
import app.home.HomeViewModel
import app.model.DateItem
import com.google.android.gms.fitness.data.DataType
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.linkdev.circleprogress.CircularProgress
import java.text.DecimalFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class StepsDayFragment : Fragment(R.layout.fragment_steps_day) {

    /**
     * Index into days. 0 is the oldest of the seven days and 6 is today. Set by chart taps and
     * read by updateSelectedDay.
     */
    var selectPosition = INITIAL_POSITION

    val days = arrayListOf<DateItem>()

    lateinit var binding: ResultBinding

    var itemCount = 0

    /**
     * Scoped to the activity, so this fragment shares the HomeViewModel instance with other
     * fragments of the same activity.
     */
    val viewModel by lazy {
        ViewModelProviders.of(requireActivity(), StepsViewModelFactory { HomeViewModel(requireActivity().application) })
            .get(HomeViewModel::class.java)
    }

    var stepsReceiver: BroadcastReceiver? = null

    /**
     * Each point's x is the item's index in the list and its y is its step count. The axis
     * formatter and the value-selected listener both turn x back into an index into days.
     */
    fun createChartData(list: ArrayList<DateItem>): z4.g_2 {
        val chartData = z4.g_2()

        val points = arrayListOf<z4.f_2>()
        list.forEachIndexed { index, it ->
            points.add(
                z4.f_2(
                    index.toFloat(),
                    it.steps.toFloat()
                )
            )
        }
        val lineDataSet1 = z4.h_2(points).apply {
            b0(Color.parseColor("#58F4BD"))
            f0()
            g0(Color.WHITE)
            i0()
            h0()
            A = Color.parseColor("#58F4BD")
            F = true
            E = true
            y = 3
            j = true
            m = g5.f_2.c(9f)
            c0(Color.WHITE)
            u = false
            v = false
        }
        chartData.a(lineDataSet1)
        return chartData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the layout's views; the first one missing is reported by its ID.
        var missingId = R.id.itemDayTitle
        val views = run {
            val itemDayTitle = m6.a_2.m(view, R.id.itemDayTitle) as TextView? ?: return@run null
            missingId = R.id.itemHuman
            val itemHuman = m6.a_2.m(view, R.id.itemHuman) as ImageView? ?: return@run null
            missingId = R.id.itemNext
            val itemNext = m6.a_2.m(view, R.id.itemNext) as ImageView? ?: return@run null
            missingId = R.id.itemPrev
            val itemPrev = m6.a_2.m(view, R.id.itemPrev) as ImageView? ?: return@run null
            missingId = R.id.itemSteepsUser
            val itemSteepsUser = m6.a_2.m(view, R.id.itemSteepsUser) as TextView? ?: return@run null
            missingId = R.id.itemStepsCount
            val itemStepsCount = m6.a_2.m(view, R.id.itemStepsCount) as TextView? ?: return@run null
            missingId = R.id.itemTitle
            val itemTitle = m6.a_2.m(view, R.id.itemTitle) as TextView? ?: return@run null
            missingId = R.id.layoutDates
            val layoutDates = m6.a_2.m(view, R.id.layoutDates) as View? ?: return@run null
            val chartBinding = ChartBinding.bind(layoutDates)
            missingId = R.id.layoutProgress
            val layoutProgress = m6.a_2.m(view, R.id.layoutProgress) as FrameLayout? ?: return@run null
            missingId = R.id.layoutProgressParent
            val layoutProgressParent =
                m6.a_2.m(view, R.id.layoutProgressParent) as LinearLayout? ?: return@run null
            missingId = R.id.progressBar
            val progressBar = m6.a_2.m(view, R.id.progressBar) as CircularProgress? ?: return@run null
            // The layout's root must be a NestedScrollView.
            view as NestedScrollView
            ResultBinding(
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
        binding = views ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        (binding.content as ChartBinding).container.apply {

            description.a = false
            setTouchEnabled(true)
            setPinchZoom(false)
            setOnChartValueSelectedListener(object : e5.d_2 {
                override fun a(e: z4.f_2, h: b5.b_2) {
                    selectPosition = e.b().toInt()
                    updateSelectedDay()
                }

                override fun b() {
                }
            })

            axisRight.a = false
            axisLeft.a = false
            legend.a = false

            val chartMarker = ChartMarkerView(requireContext())
            chartMarker.setChartView(this)
            marker = chartMarker
            setDrawMarkers(true)
            setDrawGridBackground(false)

            xAxis.run {
                e = Color.parseColor("#ffffff")
                z = 2

                g = Color.parseColor("#33FFFFFF")
                p = false
                o = true
            }
        }


        // The last seven days, ending today, each starting at midnight.
        val calendar = Calendar.getInstance()
        // Today's day-of-year is taken before the calendar moves back. Comparing day-of-year alone
        // marks only the last entry as today, even across New Year (Dec 28 = 362 vs Jan 3 = 3).
        var selectedDay = calendar.get(Calendar.DAY_OF_YEAR)
        // Going back six days and then adding one day six times gives seven entries, from six days
        // ago through today.
        calendar.add(Calendar.DAY_OF_YEAR, -6)
        // Truncating to midnight makes each entry's date the start of its day. startMillis is
        // later taken from it.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)

        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        days.add(DateItem(calendar.time, selectedDay == calendar.get(Calendar.DAY_OF_YEAR), 0))
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        days.add(DateItem(calendar.time, selectedDay == calendar.get(Calendar.DAY_OF_YEAR), 1))
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        days.add(DateItem(calendar.time, selectedDay == calendar.get(Calendar.DAY_OF_YEAR), 2))
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        days.add(DateItem(calendar.time, selectedDay == calendar.get(Calendar.DAY_OF_YEAR), 3))
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        days.add(DateItem(calendar.time, selectedDay == calendar.get(Calendar.DAY_OF_YEAR), 4))
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        days.add(DateItem(calendar.time, selectedDay == calendar.get(Calendar.DAY_OF_YEAR), 5))
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        days.add(DateItem(calendar.time, selectedDay == calendar.get(Calendar.DAY_OF_YEAR), 6))

        (binding.content as ChartBinding).container.run {
            data = createChartData(days)
            invalidate()
        }
        itemCount = days.size

        // This uses x as a list index, so it only works while createChartData keeps x equal to the
        // index.
        binding.content.container.xAxis.f = object : a5.c_2() {
            override fun a(value: Float): String {
                return days[value.toInt()].dayName
            }
        }

        // Run for its side effects only. Milliseconds stay 0, so endMillis = startMillis +
        // 86,399,000 on a 24-hour day.
        days.map { dateItem ->
            val cal = Calendar.getInstance()
            cal.time = dateItem.date
            dateItem.startMillis = cal.timeInMillis
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            dateItem.endMillis = cal.timeInMillis

            // With no current user, no read is started and each day keeps the steps it was created
            // with.
            if (viewModel.currentUser != null) {
                val readRequest =
                    r6.a_2.a_3().apply {
                        a(DataType.t)
                        e(
                            dateItem.startMillis,
                            dateItem.endMillis,
                            TimeUnit.MILLISECONDS
                        )
                        c(
                            1,
                            TimeUnit.DAYS
                        )
                    }.d()

                val readTask = p6.b_2.a(
                    requireActivity(),
                    viewModel.getGoogleAccount(requireActivity() as MainActivity)
                ).h(readRequest)
                readTask.e(
                    p7.n_2.a,
                    ResultCallbackWrapper(6, this, dateItem)
                )
                readTask.s(DispatchingCallback(20))
            }
        }
        // The extra is added to today's stored count, not written over it. A broadcast without the
        // extra adds 0.
        stepsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // The receiver is registered on the activity, so it can fire while this fragment
                // is not attached.
                if (isAdded) {
                    val steps = intent.getIntExtra("steeps", 0)
                    days.forEachIndexed { index, dateItem ->
                        if (dateItem.isToday) {
                            dateItem.steps = dateItem.steps + steps
                            // The summary is redrawn only when today is selected. The chart below
                            // is always rebuilt.
                            if (selectPosition == index)
                                updateSelectedDay()
                        }
                    }
                    binding.content.container.run {
                        data = createChartData(days)
                        invalidate()
                    }
                }
            }
        }
        // Registered on the activity rather than the view, so it stays active until onDestroy
        // unregisters it.
        requireActivity().registerReceiver(
            stepsReceiver,
            IntentFilter("update.current.day")
        )
    }

    override fun onDestroy() {
        if (stepsReceiver != null)
            requireActivity().unregisterReceiver(stepsReceiver)
        super.onDestroy()
    }

    /**
     * Does nothing when there is no current user, so the summary and arrows stay as they were.
     */
    fun updateSelectedDay() {
        viewModel.currentUser?.let { user ->
            days[selectPosition].run {
                setMiles(user.isMiles)
                binding.title.text = dateText
                // Integer percentage, truncated, and it can go past 100. For example, 4,550 * 100
                // / 6,000 = 75.
                val goal = (steps * 100) / user.steeps
                binding.divider.text = "You’ve reached\n$goal% of your goal"
                // Groups digits by thousands with the locale's separator, so 10000 becomes
                // "10,000".
                val m = DecimalFormat("#,###,###")
                val steepsUser = m.format(user.steeps)
                binding.value.text = "steps / $steepsUser"
                binding.footer.setProgress(goal.toFloat())
                binding.unit.text = steps.toString()
                // Zeroed before readData, whose callback fills the lower card's texts for this
                // day.
                setCalories(0.0f)
                setDistance(0.0f)
                viewModel.readData(requireActivity() as MainActivity, this) {
                    binding.content.value.text = valueText
                    binding.content.divider.text = unitText
                    binding.content.label.text = labelText

                }
            }

            binding.let {
                // The previous arrow is shown only when an earlier day exists, and the next arrow
                // only when a later one does.
                if (selectPosition > 0) {
                    it.header.visibility = View.VISIBLE
                    it.header.setOnClickListener(
                        ActionClickListener(
                            12,
                            this
                        )
                    )
                } else
                    binding.header.visibility = View.GONE
                if (selectPosition < days.size - 1) {
                    it.card.visibility = View.VISIBLE
                    it.card.setOnClickListener(
                        ButtonClickAction(
                            21,
                            this
                        )
                    )
                } else
                    it.card.visibility = View.GONE
            }
        }
    }


    companion object {
        const val INITIAL_POSITION = 0
    }

}
