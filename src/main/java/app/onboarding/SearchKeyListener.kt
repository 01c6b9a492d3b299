/*
 * When Enter is released, hides the soft keyboard for this view and moves the screen's camera to
 * the place at index 0. Other keys and the Enter press return false.
 */
package app.onboarding

import android.view.KeyEvent
import android.view.View
import app.drawing.RouteDrawingFragment

/**
 * Enter in a drawing screen's search box: closes the keyboard and goes to the first place
 * suggested. kind tells the screens apart.
 */
class SearchKeyListener(private val fragment: Any, private val kind: Int) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_UP) return false
        // Whatever kind holds, fragment must be a RouteDrawingFragment, or this cast throws
        // ClassCastException.
        val screen = fragment as RouteDrawingFragment
        screen.hideKeyboard(screen.requireContext(), view)
        screen.moveCameraToPlace(0)
        return true
    }
}
