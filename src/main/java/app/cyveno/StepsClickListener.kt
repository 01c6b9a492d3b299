/*
 * Moves the steps screens by highlighting a neighbouring chart x value with the listener call
 * turned on, so the chart's selection listener does the showing. Kind 1 calls showMonth directly
 * instead. fragment must match the type its kind casts to, or the cast throws.
 */
package app.cyveno

import android.view.View
import com.github.mikephil.charting.highlight.Highlight

/**
 * Arrows and titles of the steps screens; moving selects the neighbouring chart point, whose
 * listener then shows that month or day. kind 0: next month, 1: day title (back to the month's
 * summary), 2: previous month (StepsMonthFragment); 3: previous day, 4: next day (StepsDayFragment).
 */
class StepsClickListener(private val fragment: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0, 2 -> {
                val month = fragment as StepsMonthFragment
                // selectedMonth is not changed here; the listener sets it from the highlighted
                // entry's x. Example: at 3, next highlights 4.
                val x = month.selectedMonth + if (kind == 0) 1 else -1
                month.binding.layoutDates.chart.highlightValue(Highlight(x.toFloat(), 0, -1), true)
            }
            1 -> (fragment as StepsMonthFragment).showMonth()
            else -> {
                val day = fragment as StepsDayFragment
                val x = day.selectPosition + if (kind == 4) 1 else -1
                day.binding.layoutDates.chart.highlightValue(Highlight(x.toFloat(), 0, -1), true)
            }
        }
    }
}
