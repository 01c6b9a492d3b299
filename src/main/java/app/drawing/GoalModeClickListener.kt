/*
 * Each tap builds a new bottom sheet and a new SingleCheckAdapter over modes, preselects current
 * and shows the list; picking a row applies it and dismisses the sheet.
 */
package app.drawing

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SingleCheckAdapter
import app.binding.DialogBottomGoalBinding
import app.model.Route
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mibevan.fitness.R

/** MapTemplateFragment's activity type: a bottom sheet to pick another one. */
class GoalModeClickListener(
    private val fragment: MapTemplateFragment,
    private val modes: ArrayList<Route>,
    private var current: Route
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        // The layout is inflated with no parent and then bound, so its root becomes the sheet's
        // content view.
        val selector = DialogBottomGoalBinding.bind(fragment.layoutInflater.inflate(R.layout.dialog_bottom_goal, null))
        val dialog = BottomSheetDialog(fragment.requireContext())
        dialog.setContentView(selector.root)
        selector.recycler.layoutManager = LinearLayoutManager(fragment.requireContext())
        val adapter = SingleCheckAdapter(fragment.requireContext(), modes) { mode, _ ->
            current = mode
            fragment.session?.type = mode.routeType
            fragment.binding.itemImageMode.setImageResource(mode.icon)
            fragment.binding.itemTextMode.text = mode.title
            dialog.dismiss()
        }
        adapter.selectMode(current)
        selector.recycler.adapter = adapter
        dialog.show()
    }
}
