/*
 * On a dialog button press, whichever button it is, stores the picker's value as the user's
 * height, redraws the ProfileFragment from that user, and passes the new height to
 * HomeViewModel.writeHeight.
 */
package app.ui

import android.content.DialogInterface
import android.widget.NumberPicker
import app.home.HomeViewModel
import app.model.User
import com.mibevan.fitness.MainActivity

class PickerDialogListener(
    private val user: User,
    private val picker: NumberPicker,
    private val owner: ProfileFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val fragment = owner

        user.height = picker.value
        fragment.bindUser(user)
        HomeViewModel.writeHeight(
            fragment.requireActivity() as MainActivity,
            user.height
        )
    }
}
