/*
 * Applies a NumberPicker value when a dialog button is pressed, with the type code deciding what
 * the two untyped slots hold. During onboarding it stores height or weight on the
 * UserSetupFragment's user and shows the value with its unit. It also clears the default checkbox
 * and enables the Next button only when both values are non-zero. On the profile it sets the
 * user's weight, rebinds the fragment and writes the weight through HomeViewModel.
 */
package app.onboarding

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import app.home.HomeViewModel
import app.model.User
import app.ui.ProfileFragment
import app.title.MeasureBinding
import com.mibevan.fitness.MainActivity

class PickerDialogClickListener(
    private val first: Any,
    private val picker: NumberPicker,
    private val second: Any,
    private val type: Int
) : DialogInterface.OnClickListener {

    /**
     * Types 0 and 1 set height and weight during onboarding. Any other type sets the weight on the
     * profile, where first holds a User and second a ProfileFragment.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The which argument is never read, so any dialog button this listener is set on applies
        // the picker value.
        when (type) {
            0 -> {
                // Height picker of the onboarding
                val setupFragment = first as UserSetupFragment
                val layout = second as MeasureBinding
                setupFragment.user.height = picker.value
                layout.itemHeight.text = "${setupFragment.user.height} cm"
                // Picking a value by hand unchecks the default-values box.
                layout.checkBoxDefault.isChecked = false
                // For example, height 170 with weight still 0 gives false; the button is enabled
                // only once the weight picker also stores a non-zero weight.
                val enabled = setupFragment.user.weight != 0 && setupFragment.user.height != 0
                setupFragment.binding.buttonLogin.isEnabled = enabled
            }
            1 -> {
                // Weight picker of the onboarding
                val setupFragment = first as UserSetupFragment
                val layout = second as MeasureBinding
                setupFragment.user.weight = picker.value
                layout.itemWeight.text = "${setupFragment.user.weight} kg"
                layout.checkBoxDefault.isChecked = false
                // The same rule is checked in both branches because either picker may be confirmed
                // last.
                val enabled = setupFragment.user.weight != 0 && setupFragment.user.height != 0
                setupFragment.binding.buttonLogin.isEnabled = enabled
            }
            else -> {
                // Weight picker of the profile
                val user = first as User
                val profileFragment = second as ProfileFragment
                user.weight = picker.value
                // The profile view is rebound with the new weight before the weight is written.
                profileFragment.bindUser(user)
                val viewModel = profileFragment.viewModel.value as HomeViewModel
                val activity = profileFragment.requireActivity() as MainActivity
                val weight = user.weight
                HomeViewModel.writeWeight(activity, weight)
            }
        }
    }
}
