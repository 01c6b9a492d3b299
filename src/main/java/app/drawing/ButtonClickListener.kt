package app.drawing

import android.view.View
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.fragments.drawing.MapDrawingFragment

/**
 * One listener for several MapDrawingFragment buttons. type picks the action, and any value other
 * than 0 to 2 forwards to confirmButton.
 */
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
                if (activity.isBusy) {
                    // drawingMode must be set before the redraw and the stats, since both read it.
                    fragment.drawingMode = fragment.binding.trackingToggle.isChecked
                    fragment.redrawWithCheck(ModeSwitchHandler(fragment), true)
                    fragment.computeDistanceAndElevation(GpsStatsUpdater(fragment))
                } else {
                    // When the activity is not busy, the toggle is turned back off and the board
                    // overlay is shown instead of switching mode.
                    fragment.binding.trackingToggle.isChecked = false
                    activity.showBoardOverlay()
                }
            }
            2 -> {
                fragment.binding.drawingControls.visibility = View.VISIBLE
                fragment.binding.trackingControls.visibility = View.VISIBLE
                fragment.binding.routeControls.visibility = View.VISIBLE
                if (fragment.binding.finishControls.visibility == View.VISIBLE) {
                    fragment.binding.undoButton.performClick()
                }
                // Runs after the undo click, so the layout is reset last, just before the camera
                // moves to the route end.
                fragment.resetLayoutVisibility()
                fragment.showLastPoint(fragment.binding.keepDrawing.root)
            }
            else -> fragment.binding.confirmButton.performClick()
        }
    }
}
