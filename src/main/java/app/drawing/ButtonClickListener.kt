/*
 * Handles a click on one of the drawing screen's buttons, choosing the action by the type code
 * given at construction: 0 asks to confirm an undo, 1 applies the snap-to-road switch, 2 reopens
 * the drawing and search panels, and any other code forwards the click to the close button.
 */
package app.drawing

import android.view.View
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.fragments.drawing.MapDrawingFragment

internal class ButtonClickListener(
    private val fragment: MapDrawingFragment,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> fragment.confirmUndo(UndoResultHandler(fragment))
            1 -> {
                val activity = fragment.requireActivity() as MainActivity
                // When isBusy is false, the switch is turned back off and the board overlay is
                // shown, so drawingMode is left unchanged.
                if (activity.isBusy) {
                    fragment.drawingMode = fragment.binding.switchSnapToRoad.isChecked
                    fragment.redrawWithCheck(ModeSwitchHandler(fragment), true)
                    fragment.computeDistanceAndElevation(GpsStatsUpdater(fragment))
                } else {
                    fragment.binding.switchSnapToRoad.isChecked = false
                    activity.showBoardOverlay()
                }
            }
            2 -> {
                fragment.binding.layoutDrawing.visibility = View.VISIBLE
                fragment.binding.layoutSearch.visibility = View.VISIBLE
                fragment.binding.itemTypeGoal.visibility = View.VISIBLE
                // A visible clear view is first dismissed through the clear button, before the
                // layout reset.
                if (fragment.binding.clearView.visibility == View.VISIBLE) {
                    fragment.binding.buttonClear.performClick()
                }
                fragment.resetLayoutVisibility()
                fragment.showLastPoint(fragment.binding.keepDrawing.root)
            }
            else -> fragment.binding.buttonClose.performClick()
        }
    }
}
