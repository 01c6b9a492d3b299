/*
 * Click handler with two behaviours chosen by variant. Variant 0 fills in a height of 170 and a
 * weight of 70, shows them on the measure layout as "170 cm" and "70 kg", and then presses the
 * login button. Any other variant opens a weight dialog whose NumberPicker runs from 50 to 150 and
 * starts at 70. PickerDialogClickListener handles OK and DismissListener handles cancel.
 * ButtonColorListener recolours the buttons through a Ref that is filled before show().
 */
package app.onboarding;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.title.MeasureBinding;
import kotlin.jvm.internal.Ref;

import com.mibevan.fitness.R;

public final class PickerClickListener implements View.OnClickListener {
    public final int variant;
    public final UserSetupFragment fragment;
    public final MeasureBinding layout;

    public PickerClickListener(UserSetupFragment userSetupFragment, MeasureBinding layout, int variant) {
        this.variant = variant;
        this.fragment = userSetupFragment;
        this.layout = layout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                UserSetupFragment userSetupFragment = this.fragment;
                MeasureBinding layout = this.layout;
                userSetupFragment.getUser().setHeight(170);
                userSetupFragment.getUser().setWeight(70);
                // The labels are built from the getters after the setters run, so they show
                // exactly the stored values.
                layout.itemHeight.setText(userSetupFragment.getUser().getHeight() + " cm");
                layout.itemWeight.setText(userSetupFragment.getUser().getWeight() + " kg");
                // The button is enabled first and then clicked in code, so the flow continues as
                // if the user had pressed it, with the button left usable.
                userSetupFragment.getBinding().buttonLogin.setEnabled(true);
                userSetupFragment.getBinding().buttonLogin.performClick();
                return;
            default:
                UserSetupFragment userSetupFragment2 = this.fragment;
                MeasureBinding layout2 = this.layout;
                // The view is inflated with no parent, because the AlertDialog provides the
                // container through setView.
                View dialogView = LayoutInflater.from(userSetupFragment2.requireContext()).inflate(R.layout.dialog_height, null, false);
                NumberPicker numberPicker = (NumberPicker) dialogView.findViewById(R.id.numberPicker);
                ((TextView) dialogView.findViewById(R.id.itemValueName)).setText("kg");
                // The range is inclusive, 50 to 150, and the start value 70 lies inside it, so
                // NumberPicker does not clamp it.
                numberPicker.setMinValue(50);
                numberPicker.setMaxValue(150);
                numberPicker.setValue(70);
                Ref.ObjectRef dialogRef = new Ref.ObjectRef();
                AlertDialog.Builder builder = new AlertDialog.Builder(userSetupFragment2.requireContext());
                builder.setTitle("Weight");
                builder.setView(dialogView);
                builder.setPositiveButton("ok", new PickerDialogClickListener(userSetupFragment2, numberPicker, layout2, 1));
                builder.setNegativeButton("cancel", new DismissListener(1));
                Dialog dialog = builder.create();
                // This must be set before show(), because the show listener reads dialogRef.element.
                dialogRef.element = dialog;
                dialog.setOnShowListener(new ButtonColorListener(dialogRef, userSetupFragment2, 1));
                ((AlertDialog) dialogRef.element).show();
                return;
        }
    }
}
