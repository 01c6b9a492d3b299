// Keeps the library insides that ClickListener once carried (inlined AppCompat dialog and Material text-field
// end-icon delegate code: branches 0 to 3 of a merged click listener), kept in a comment.
package app.errors
/*

import android.text.method.PasswordTransformationMethod
import app.errors.k0_2

class ClickListenerLibraryParts(val elementId: Int, val arg: Any?) {

    override fun onClick(view: View) {
        when (elementId) {
            0 -> {
                val dialog = arg as k0_2
                dialog.cancel()
            }
            1 -> {
                val delegate = arg as u8.f_2
                val editText = delegate.e
                // Nothing happens, q() included, when there is no edit text.
                if (editText != null) {
                    val text = editText.text
                    text?.clear()
                    delegate.q()
                }
            }
            2 -> (arg as u8.m_2).u()
            3 -> {
                val delegate = arg as u8.u_2
                val textView = delegate.f
                if (textView != null) {
                    // Changing the transformation method can move the cursor, so the selection end
                    // is saved first and restored afterwards.
                    val selectionEnd = textView.selectionEnd
                    val current = delegate.f
                    // toggles between hidden and visible password text
                    val method = if (current != null && current.transformationMethod is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()
                    delegate.f.transformationMethod = method
                    // selectionEnd is -1 when there is no selection, so it is not restored then.
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
        }
    }
}
*/
