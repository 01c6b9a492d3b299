/*
 * Always calls completion with false, whichever button is pressed, since which is never read.
 */
package app.drawing

import android.content.DialogInterface

/** The "ok" of the "choose another area" alert: reports that the route did not match. */
class DialogButtonListener(
    private val completion: (Boolean) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        completion(false)
    }
}
