/*
 * Its onShow body is empty, so attaching it changes nothing when a dialog appears.
 */
package app.onboarding

import android.content.DialogInterface

/** Show listener of the dialog UserSetupFragment creates on resume; that dialog is never shown, so this does nothing. */
class DialogShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
    }
}
