/*
 * Implements both interfaces, so one instance can serve as a button listener and as a cancel
 * listener.
 */
package app.drawing

import android.content.DialogInterface

/** A dialog button or cancel that only closes the dialog (which the dialog does by itself). */
class SkipClickListener :
    DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}

    override fun onCancel(dialog: DialogInterface) {}
}
