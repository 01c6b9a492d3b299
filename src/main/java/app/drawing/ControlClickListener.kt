/*
 * Routes one tap on the template screen by the type it was built with, reading views through
 * fragment.binding. Any type past 2, or an unexpected value, falls to else and opens the save
 * panel.
 */
package app.drawing

import android.view.View
import com.mibevan.fitness.MainActivity

/**
 * MapTemplateFragment's twin of ButtonClickListener: 0 undo the last segment, 1 snap to road (a
 * paid feature), 2 draw more, 3 go on to the save panel.
 */
class ControlClickListener(
    private val fragment: MapTemplateFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = fragment.binding
        when (type) {
            // When empty is true, no segment is left: the back-draw row and the controls are
            // hidden. Otherwise SummaryUpdater refreshes the stats, and the map is redrawn in both
            // cases.
            0 -> fragment.confirmUndo { empty ->
                if (empty) {
                    binding.layoutBackDraw.visibility = View.GONE
                    fragment.hideControls()
                } else {
                    fragment.computeDistanceAndElevation(SummaryUpdater(fragment))
                }
                fragment.redrawWithCheck({}, false)
            }
            1 -> {
                val activity = fragment.requireActivity() as MainActivity
                // When isBusy is false, the switch is put back to off and the board overlay is
                // shown, so drawingMode is only set from the switch while isBusy is true.
                if (activity.isBusy) {
                    fragment.drawingMode = binding.switchSnapToRoad.isChecked
                    fragment.redrawWithCheck(GpsToggleHandler(fragment), true)
                    fragment.computeDistanceAndElevation(SummaryUpdater(fragment))
                } else {
                    binding.switchSnapToRoad.isChecked = false
                    activity.showBoardOverlay()
                }
            }
            2 -> {
                binding.layoutDrawing.visibility = View.VISIBLE
                binding.drawingView.visibility = View.VISIBLE
                fragment.hideControls()
                fragment.showLastPoint(binding.keepDrawing.root)
            }
            else -> {
                binding.layoutYourInfo.visibility = View.GONE
                binding.layoutYourInfoSave.visibility = View.VISIBLE
            }
        }
    }
}
