/*
 * Shows one measure of a list of days as a line chart: the title and the measure come from the
 * "type" argument and the days from the serialized "data" argument. onViewCreated binds the views
 * by hand, reads both arguments, then styles the chart before any data reaches it. Each day
 * becomes one point whose x is its list index, and DayAxisFormatter maps that same index back to
 * the day's name. Because of this shared index, the axis labels, the tap listener and the
 * highlight on today's point all resolve into the same list. When no arguments are given, the
 * chart gets no data at all.
 */
package app.progress

import com.mibevan.fitness.data.DayData
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.chart.MyCustomMarkerView
import app.databinding.FragmentChartDayBinding
import app.home.HomeViewModel
import app.viewmodel.ViewModelFactory
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.mibevan.fitness.R
import app.model.DateItem

class DayChartFragment : Fragment(R.layout.fragment_chart_day) {

    /**
     * Built by hand in onViewCreated instead of through inflate, so it must not be read before
     * that method has run.
     */
    private lateinit var binding: FragmentChartDayBinding

    private val viewModel by lazy { ViewModelProvider(requireActivity(),ViewModelFactory(DayChartViewModelFactory(this))).get(
        HomeViewModel::class.java) }

    /**
     * Holds the measure name; it is shown as the title and chooses which field is plotted. It
     * stays empty without arguments.
     */
    private var type: String = ""
    private var selectPosition: Int = 0
    /**
     * Stays null when there are no arguments, and then the data block in onViewCreated is skipped.
     */
    private var dayData: ArrayList<DayData>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // id follows the lookup under way, so the exception names the view that is missing: it
        // stays R.id.chart when the chart is absent and switches to R.id.itemTitle only once the
        // chart is found.
        var id = R.id.chart
        val chart = ViewBindings.findChildViewById<LineChart>(view, id)
        val itemTitle = if (chart != null) {
            id = R.id.itemTitle
            ViewBindings.findChildViewById<TextView>(view, id)
        } else null
        if (chart == null || itemTitle == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // The layout root has to be a LinearLayout, otherwise this cast throws.
        binding = FragmentChartDayBinding(view as LinearLayout, chart, itemTitle)

        val arg = arguments

        arg?.let {
            // Both casts are to non-null types, so a bundle that lacks "type" or "data" throws
            // here instead of keeping the defaults.
            type = it.getString("type") as String
            dayData = it.getSerializable("data") as ArrayList<DayData>
        }

        binding.itemTitle.text = type

        // обработка chart
        binding.chart.apply {
            description.isEnabled = false

            setTouchEnabled(true)

            // выключить pinch
            setPinchZoom(false)

            // A tapped point's x is its list index, so truncating it back to Int gives the
            // position in dayData.
            setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {
                    selectPosition = e.x.toInt()
                    dayData?.let {
                        val item = it[selectPosition]
                    }
                }

                override fun onNothingSelected() {
                }
            })

            axisRight.isEnabled = false
            axisLeft.isEnabled = false

            legend.isEnabled = false

            // The marker has to know its chart before it can place itself, and
            // setDrawMarkers(true) is needed for it to be drawn on highlighted points.
            val marker: MyCustomMarkerView = MyCustomMarkerView(requireContext())

            marker.setChartView(binding.chart)
            binding.chart.marker = marker

            setDrawMarkers(true)

            val xAxis = xAxis
            xAxis.textColor = Color.parseColor("#ffffff")
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.gridColor = Color.parseColor("#33FFFFFF")
            xAxis.setDrawGridLines(false)
            // Granularity keeps the axis labels on whole x steps, so each label resolves to
            // exactly one list index in DayAxisFormatter.
            xAxis.isGranularityEnabled = true

        }

        dayData?.let{
            // one entry per day, valued by the selected type
            val entries = ArrayList<Entry>()
            for (i in 0 until it.size) {
                val item = it[i]
                // The value is chosen by exact string match. "Kilometres" uses distance and "Time"
                // uses time as a Float; any other type, "Calories" or an empty string included,
                // uses calories. For example, type "Time" with time 45 plots y = 45f.
                val value = if (type == "Kilometres") item.distance else if (type == "Time") item.time.toFloat() else item.calories
                // x is the list index and not a date, which is what lets the axis formatter and
                // the highlight look the day up again.
                entries.add(Entry(i.toFloat(), value))
            }

            // style the line data set
            val dataSet = LineDataSet(entries, "")
            dataSet.color = Color.parseColor("#58F4BD")
            dataSet.lineWidth = 3f
            dataSet.setCircleColor(Color.parseColor("#ffffff"))
            dataSet.circleRadius = 4f
            dataSet.circleHoleRadius = 2f
            dataSet.fillColor = Color.parseColor("#58F4BD")
            dataSet.setDrawFilled(true)
            dataSet.setDrawCircles(true)
            dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            dataSet.setDrawValues(true)
            dataSet.valueFormatter = ValueLabelFormatter(type)
            dataSet.valueTextSize = Utils.convertDpToPixel(9f)
            dataSet.valueTextColor = Color.parseColor("#ffffff")
            // With both crosshair lines off, the marker is the only sign of the selected point.
            dataSet.setDrawHorizontalHighlightIndicator(false)
            dataSet.setDrawVerticalHighlightIndicator(false)

            val data = LineData()
            data.addDataSet(dataSet)

            binding.chart.data = data
            binding.chart.invalidate()

            // Labels are produced by indexing the same list that built the entries, so the two
            // must stay the same length and order.
            binding.chart.xAxis.valueFormatter = DayAxisFormatter(it)

            // Every day flagged isToday is highlighted in turn, and each call replaces the one
            // before, so the last flagged day wins. In the seven-day list that ProgressFragment
            // builds, only index 6 is flagged.
            for(i : Int in 0 until it.count()) {
                val item = it[i]
                if(item.isToday){
                    val highlight = Highlight(i.toFloat(),0,i)
                    binding.chart.highlightValue(highlight)
                }
            }
        }

    }

    /**
     * Truncates x to an Int and returns that day's name, for example 3.0f gives list[3].dayName.
     * An x outside 0 until size throws IndexOutOfBoundsException.
     */
    class DayAxisFormatter(private val list: ArrayList<DayData>) : ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            return list[value.toInt()].dayName
        }

    }

    companion object {
        const val initialIndex = 0
    }
}
