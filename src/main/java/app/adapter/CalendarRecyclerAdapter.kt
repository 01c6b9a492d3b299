/*
 * Turns each DateItem into a grid cell, taking the day number and month from its date through a
 * Calendar. A tap is reported with the adapter itself, the item and its position, and
 * selectedIndex affects only the shading applied on the next bind.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.DateItem
import com.mibevan.fitness.R
import java.util.Calendar

/**
 * Month grid of the Steps month screen, seven cells a row from Monday: the day of month and its
 * steps. Days outside month are greyed, days that reached stepGoal show in the accent colour, the
 * selected cell is shaded. A tap hands the cell to onDayClick (the screen shows that day).
 */
class CalendarRecyclerAdapter(
    private val context: Context,
    private val stepGoal: Long,
    private val month: Int,
    private val days: ArrayList<DateItem>,
    private val onDayClick: (CalendarRecyclerAdapter, DateItem, Int) -> Unit
) : RecyclerView.Adapter<CalendarRecyclerAdapter.DayViewHolder>() {

    /** Position of the selected cell; -1 when none is. */
    var selectedIndex = -1

    class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.itemDayNumber)
        val steps: TextView = view.findViewById(R.id.itemDaySteps)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder =
        DayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_day, parent, false))

    override fun getItemCount(): Int = days.size

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = days[position]
        // A new Calendar per bind uses the default time zone. month is compared with
        // Calendar.MONTH, so it must be zero-based, with 0 for January.
        val calendar = Calendar.getInstance()
        calendar.time = day.date
        holder.number.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
        // A day with zero steps shows an empty cell rather than 0.
        holder.steps.text = if (day.steps > 0) day.steps.toString() else ""
        holder.number.setTextColor(
            when {
                calendar.get(Calendar.MONTH) != month -> Color.parseColor("#C5C7CE")
                stepGoal > 0 && day.steps >= stepGoal -> ContextCompat.getColor(context, R.color.colorAccent)
                else -> Color.parseColor("#313646")
            }
        )
        // Changing selectedIndex repaints nothing by itself; a cell picks up the shade only when
        // it is bound again.
        holder.itemView.setBackgroundColor(
            if (position == selectedIndex) Color.parseColor("#E6FBF4") else Color.TRANSPARENT
        )
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind, since the cell may
            // have moved. NO_POSITION, seen while a cell is being removed, is ignored.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onDayClick(this, days[index], index)
        }
    }
}
