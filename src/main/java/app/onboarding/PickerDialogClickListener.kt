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
    private val fragment: Any,
    private val textView: NumberPicker,
    private val fragment1: Any,
    private val type: Int
) : DialogInterface.OnClickListener {

    /**
     * Types 0 and 1 set height and weight during onboarding. Any other type sets the weight on the
     * profile, where fragment holds a User and fragment1 a ProfileFragment.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                // Height picker of the onboarding
                val setupFragment = fragment as UserSetupFragment
                val layout4 = fragment1 as MeasureBinding
                // The value is stored before the label is built, so the label shows the picked
                // number.
                setupFragment.user.height = textView.value
                (layout4.itemHeight as TextView).text = "${setupFragment.user.height} cm"
                (layout4.checkBoxDefault as CheckBox).isChecked = false
                // The button is enabled only when both values are nonzero, so height 180 with
                // weight 0 keeps it disabled.
                val enabled = setupFragment.user.weight != 0 && setupFragment.user.height != 0
                setupFragment.binding.buttonLogin.isEnabled = enabled
            }
            1 -> {
                // Weight picker of the onboarding
                val setupFragment = fragment as UserSetupFragment
                val layout4 = fragment1 as MeasureBinding
                setupFragment.user.weight = textView.value
                (layout4.itemWeight as TextView).text = "${setupFragment.user.weight} kg"
                (layout4.checkBoxDefault as CheckBox).isChecked = false
                val enabled = setupFragment.user.weight != 0 && setupFragment.user.height != 0
                setupFragment.binding.buttonLogin.isEnabled = enabled
            }
            else -> {
                // Weight picker of the profile
                val user = fragment as User
                val profileFragment = fragment1 as ProfileFragment
                user.weight = textView.value
                // The user is rebound to the profile before the weight is written through the view
                // model.
                profileFragment.bindUser(user)
                val viewModel = profileFragment.viewModel.value as HomeViewModel
                val activity = profileFragment.requireActivity() as MainActivity
                val weight = user.weight
                HomeViewModel.writeWeight(activity, weight)
            }
        }
    }
}
