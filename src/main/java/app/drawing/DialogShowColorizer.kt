/*
 * On show, takes the dialog from dialogOrRef rather than from the shown argument, then colours
 * each of the three standard buttons with colorAccent.
 */
package app.drawing

import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.mibevan.fitness.R
import kotlin.jvm.internal.Ref

/**
 * Tints the buttons of an alert in the accent colour once it shows. dialogOrRef is the dialog or a
 * Ref.ObjectRef holding it (callers that build the dialog after the listener).
 */
class DialogShowColorizer(
    private val dialogOrRef: Any,
    private val fragment: Fragment
) : DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface) {
        // A Ref still empty at show time, or a value that is not a Dialog, ends the call here with
        // nothing changed.
        val dialog = (if (dialogOrRef is Ref.ObjectRef<*>) dialogOrRef.element else dialogOrRef) as? Dialog ?: return
        if (!fragment.isAdded || dialog !is AlertDialog) return
        val color = ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent)
        for (which in intArrayOf(
            DialogInterface.BUTTON_POSITIVE,
            DialogInterface.BUTTON_NEGATIVE,
            DialogInterface.BUTTON_NEUTRAL
        )) {
            // getButton returns null for a button the dialog lacks, and ?. skips it instead of
            // throwing.
            dialog.getButton(which)?.setTextColor(color)
        }
    }
}
