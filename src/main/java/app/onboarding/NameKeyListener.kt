/*
 * Turns the release of Enter into a click on the fragment's buttonLogin, but only for listeners
 * made with kind 0. Every other kind, key or action returns false, so the view handles it as
 * usual.
 */
package app.onboarding

import android.view.KeyEvent
import android.view.View

/** Key listener of the onboarding's name field (kind 0): Enter acts like the enabled "Continue" button. */
class NameKeyListener(private val fragment: UserSetupFragment, private val kind: Int) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (kind == 0 && keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            val button = fragment.binding.buttonLogin
            if (button.isEnabled) button.performClick()
            // Returns true even when the button is disabled, so the Enter release is consumed
            // either way.
            return true
        }
        return false
    }
}
