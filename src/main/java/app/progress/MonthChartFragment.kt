/*
 * Draws one measure per month as a line chart, taking the measure name and the serialized month
 * list from the fragment arguments. The view binding is assembled by hand, and the chart is styled
 * before the data set is built. Each month's value sits at x equal to its list index, and
 * MonthAxisFormatter turns that index back into a short month name. After the data is set, the
 * last month in the list is highlighted so that its marker shows from the start.
 */
package app.progress

import com.mibevan.fitness.data.MonthData
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.chart.MyCustomMarkerView
import app.databinding.FragmentChartMonthsBinding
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
import app.model.MonthItem

class MonthChartFragment : Fragment(R.layout.fragment_chart_months) {

    /**
     * Assigned only in onViewCreated, where it is built directly from the looked-up views.
     */
    private lateinit var binding: FragmentChartMonthsBinding

    private val viewModel by lazy { ViewModelProvider(requireActivity(), ViewModelFactory(MonthChartViewModelFactory(this))).get(
            HomeViewModel::class.java) }

    /**
     * Used both as the chart title and as the key that picks distance, time or calories. It stays
     * empty when no arguments arrive.
     */
    private var type: String = ""
    private var selectMonth: Int = 0
    /**
     * Remains null without arguments, and then the chart receives no data.
     */
    private var monthData: ArrayList<MonthData>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookup order lets the error name the right view: if the chart is missing the message
        // uses R.id.chart, and if only the title is missing it uses R.id.itemTitle.
        var id = R.id.chart
        val chart = ViewBindings.findChildViewById<LineChart>(view, id)
        val itemTitle = if (chart != null) {
            id = R.id.itemTitle
            ViewBindings.findChildViewById<TextView>(view, id)
        } else null
        if (chart == null || itemTitle == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Assumes the layout root is a LinearLayout; any other root makes the cast fail.
        binding = FragmentChartMonthsBinding(view as LinearLayout, chart, itemTitle)

        val args  = arguments
        if (args != null) {
            // These non-null casts throw when a key is absent, so the caller must always supply
            // both "type" and "data".
            type = args.getString("type") as String
            monthData = args.getSerializable("data") as ArrayList<MonthData>
        }

        binding.itemTitle.text = type

        // обработка chart
        binding.chart.apply {
            description.isEnabled = false

            setTouchEnabled(true)

            // выключить pinch
            setPinchZoom(false)

            setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
                // x is the month's list index, so e.x.toInt() gives the position in monthData.
                override fun onValueSelected(e: Entry, h: Highlight) {
                    selectMonth = e.x.toInt()
                    monthData?.let {
                        val item = it[selectMonth]
                    }
                }

                override fun onNothingSelected() {

                }
            })

            axisRight.isEnabled = false
            axisLeft.isEnabled = false

            legend.isEnabled = false

            // The marker needs setChartView to position itself, and setDrawMarkers(true) below
            // lets it appear on the highlighted point.
            val marker: MyCustomMarkerView = MyCustomMarkerView(requireContext())

            marker.setChartView(binding.chart)
            binding.chart.marker = marker

            setDrawMarkers(true)

            setDrawGridBackground(false)
            setPinchZoom(false)

            val xAxis = xAxis
            xAxis.textColor = Color.parseColor("#ffffff")
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.gridColor = Color.parseColor("#33FFFFFF")
            xAxis.setDrawGridLines(false)
            // Granularity holds the labels to whole x steps, so every label corresponds to one
            // month index.
            xAxis.isGranularityEnabled = true
        }

        monthData?.let{
            // one entry per month, valued by the selected type
            val entries = ArrayList<Entry>()
            for (index in 0 until it.size) {
                val item = it[index]
                // "Kilometres" plots distance and "Time" plots time converted to Float; every
                // other string, "Calories" included, falls through to calories. For example, type
                // "Kilometres" with distance 12.5 gives y = 12.5f.
                val value = if (type == "Kilometres") item.distance else if (type == "Time") item.time.toFloat() else item.calories
                // Using the index as x is what ties each point to MonthAxisFormatter and to the
                // highlight below.
                entries.add(Entry(index.toFloat(), value))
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
            // Both highlight lines are off, so the marker alone shows the selected month.
            dataSet.setDrawHorizontalHighlightIndicator(false)
            dataSet.setDrawVerticalHighlightIndicator(false)

            val data = LineData()
            data.addDataSet(dataSet)

            binding.chart.data = data
            binding.chart.invalidate()

            // The formatter reads the same list that built the entries, so labels and points line
            // up by index.
            binding.chart.xAxis.valueFormatter = MonthAxisFormatter(it)

            // Highlights the final entry, for example x = 11 for twelve months. An empty list
            // gives index -1 here.
            val highlight = Highlight((it.count()-1).toFloat(),0,(it.count()-1))
            binding.chart.highlightValue(highlight)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Truncates x to an Int and returns that month's shortMonthName, for example 0.0f gives
     * list[0].shortMonthName. Indices outside the list throw.
     */
    class MonthAxisFormatter(private val list: ArrayList<MonthData>) : ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            return list[value.toInt()].shortMonthName
        }

    }

    companion object {
        const val initialIndex = 0
    }
}
