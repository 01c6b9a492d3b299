/*
 * Dispatches view clicks to one of several small UI actions picked by an integer code, with two
 * untyped payload objects that each branch casts to its own types. Actions cover the
 * location-permission and rate dialogs, forwarding adapter item clicks, filling default body
 * measurements in user setup, returning a chosen trail as an activity result, settings and
 * lifestyle toggles, a profile height picker, starting a training, and decrementing a goal. The
 * constructing code must pair each code with payloads of the expected types.
 */
package app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.mibevan.fitness.App;
import com.mibevan.fitness.MainActivity;
import com.mibevan.fitness.R;

import app.adapter.RouteAdapter;
import app.adapter.ShareAppAdapter;
import app.adapter.SizedTemplateAdapter;
import app.drawing.PreviewRouteFragment;
import app.model.Goal;
import app.model.ShareTarget;
import app.model.Route;
import app.model.RouteInfo;
import app.model.Trail;
import app.model.User;
import app.onboarding.DismissListener;
import app.onboarding.UserSetupFragment;
import app.title.MeasureBinding;
import app.run.StartFragment;
import app.ui.LiveStyleFragment;
import app.ui.PickerDialogListener;
import app.ui.ProfileFragment;
import app.ui.SettingsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class ClickListener implements View.OnClickListener {
    /**
     * Branch selector; codes 0 to 10 have their own case and any other value falls to the
     * goal-decrease default.
     */
    public final int action;
    /**
     * Untyped payloads: each branch casts them, so a wrong pairing only fails with a
     * ClassCastException when the view is clicked.
     */
    public final Object first;
    public final Object second;

    public ClickListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    /**
     * Shortcut for action 1, the rate dialog cancel: the listener is stored in first and the
     * dialog holder in second, matching the casts in case 1.
     */
    public ClickListener(Ref.ObjectRef dialogRef, Function0 listener) {
        this.action = 1;
        this.second = dialogRef;
        this.first = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) this.first;
                Ref.ObjectRef dialogRef = (Ref.ObjectRef) this.second;
                // Request coarse and fine location together, then dismiss the dialog held in
                // dialogRef.element.
                baseActivity.permissionLauncher.launch(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
                ((AlertDialog) dialogRef.element).dismiss();
                return;
            case 1:
                // Dismiss comes first, then the caller's listener runs, then the rate_us event
                // with the cancel label is logged.
                Ref.ObjectRef rateDialogRef = (Ref.ObjectRef) this.second;
                Function0 listener = (Function0) this.first;
                ((AlertDialog) rateDialogRef.element).dismiss();
                listener.invoke();
                App.Analytics.trackEvent("rate_us", "cancel");
                return;
            case 2:
                RouteAdapter routeAdapter = (RouteAdapter) this.first;
                Trail trail = (Trail) this.second;
                // Adapter item clicks are routed through the adapter's own click function; the
                // trail is passed with 0 as the second argument.
                routeAdapter.onItemClick.invoke(trail, 0);
                return;
            case 3:
                ShareAppAdapter shareAppAdapter = (ShareAppAdapter) this.first;
                ShareTarget menuItem2 = (ShareTarget) this.second;
                // Same forwarding for a share target, with the target as the only argument.
                shareAppAdapter.onItemClick.invoke(menuItem2);
                return;
            case 4:
                SizedTemplateAdapter sizedTemplateAdapter = (SizedTemplateAdapter) this.first;
                RouteInfo routeInfo = (RouteInfo) this.second;
                sizedTemplateAdapter.onItemClick.invoke(routeInfo);
                return;
            case 5:
                MeasureBinding layout = (MeasureBinding) this.first;
                UserSetupFragment userSetupFragment = (UserSetupFragment) this.second;
                // Checked fills in defaults of 170 cm and 70 kg and enables the root. Unchecked
                // zeroes both, restores the hint texts and disables the continue button.
                if (layout.checkBoxDefault.isChecked()) {
                    // Each read and write goes through a fresh getUser call, so the labels show
                    // the values just stored: for example the height line becomes "170 cm".
                    User user = userSetupFragment.getUser();
                    user.setHeight(170);
                    TextView heightLabel = layout.itemHeight;
                    StringBuilder sb = new StringBuilder();
                    User user2 = userSetupFragment.getUser();
                    sb.append(user2.getHeight());
                    sb.append(" cm");
                    heightLabel.setText(sb.toString());
                    User user3 = userSetupFragment.getUser();
                    user3.setWeight(70);
                    TextView weightLabel = layout.itemWeight;
                    StringBuilder sb2 = new StringBuilder();
                    User user4 = userSetupFragment.getUser();
                    sb2.append(user4.getWeight());
                    sb2.append(" kg");
                    weightLabel.setText(sb2.toString());
                    userSetupFragment.getBinding().buttonLogin.setEnabled(true);
                    return;
                } else {
                    User user5 = userSetupFragment.getUser();
                    user5.setHeight(0);
                    layout.itemHeight.setText(R.string.hint_height);
                    User user6 = userSetupFragment.getUser();
                    user6.setWeight(0);
                    layout.itemWeight.setText(R.string.hint_weight);
                    userSetupFragment.getBinding().buttonLogin.setEnabled(false);
                    return;
                }
            case 6:
                Trail trail2 = (Trail) this.first;
                Fragment fragment = (PreviewRouteFragment) this.second;
                // The analytics event is logged before the result is set and the host activity
                // finished.
                App.Analytics.trackEvent("use_art_route", null);
                Intent intent = new Intent();
                intent.putExtra("art_id", trail2);
                // The trail travels as the "art_id" extra of an OK result before the activity
                // finishes.
                fragment.requireActivity().setResult(Activity.RESULT_OK, intent);
                fragment.requireActivity().finish();
                return;
            case 7:
                User user7 = (User) this.first;
                SettingsFragment settingsFragment = (SettingsFragment) this.second;
                // The voice switch state is copied into the user before selectUnit receives that
                // same user.
                user7.setVoice(settingsFragment.getBinding().switchVoice.isChecked());
                settingsFragment.selectUnit(user7);
                return;
            case 8:
                LiveStyleFragment liveStyleFragment = (LiveStyleFragment) this.first;
                User user8 = (User) this.second;
                // The tapped view is disabled and the moderate and sedentary buttons enabled, so
                // the tapped option reads as the current choice; lifestyle 2 is then stored and
                // the user passed to the view model's updateUser.
                view.setEnabled(false);
                liveStyleFragment.getBinding().liveStyle.styleModerate.setEnabled(true);
                liveStyleFragment.getBinding().liveStyle.styleSedentary.setEnabled(true);
                user8.setLifestyle(2);
                ((HomeViewModel) liveStyleFragment.viewModel.getValue()).updateUser(user8);
                return;
            case 9:
                ProfileFragment profileFragment = (ProfileFragment) this.first;
                User user9 = (User) this.second;
                View heightView = LayoutInflater.from(profileFragment.requireContext()).inflate(R.layout.dialog_height, null, false);
                NumberPicker numberPicker = (NumberPicker) heightView.findViewById(R.id.numberPicker);
                // Range 100 to 250 cm, starting at the user's current height.
                numberPicker.setMinValue(100);
                numberPicker.setMaxValue(250);
                numberPicker.setValue(user9.getHeight());
                // The show listener reads the dialog through this holder, which is filled right
                // after create and before show, so it is set when the listener fires.
                Ref.ObjectRef heightDialogRef = new Ref.ObjectRef();
                AlertDialog.Builder builder = new AlertDialog.Builder(profileFragment.requireContext());
                builder.setTitle("Height");
                builder.setView(heightView);
                // The OK button hands the user, the picker and the fragment to
                // PickerDialogListener; cancel uses DismissListener with code 2.
                builder.setPositiveButton("ok", new PickerDialogListener(user9, numberPicker, profileFragment));
                builder.setNegativeButton("cancel", new DismissListener(2));
                Dialog dialog = builder.create();
                heightDialogRef.element = dialog;
                // Both buttons take the accent colour once the dialog shows.
                dialog.setOnShowListener(shown -> {
                    int accent = profileFragment.getResources().getColor(R.color.colorAccent);
                    ((AlertDialog) heightDialogRef.element).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accent);
                    ((AlertDialog) heightDialogRef.element).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accent);
                });
                ((AlertDialog) heightDialogRef.element).show();
                return;
            case 10:
                MainActivity mainActivity = (MainActivity) this.first;
                StartFragment startFragment = (StartFragment) this.second;
                // The start_training event is logged on every tap, before either path is chosen.
                App.Analytics.trackEvent("start_training", null);
                // A busy activity or no selected route (id 0) takes the start path: the selected
                // mode, if set, is typed "art" and background location is checked. Otherwise, for
                // example not busy with route id 7, the board overlay is shown instead.
                if (mainActivity.isBusy || startFragment.getViewModel().selectedRouteId == 0) {
                    Route route = startFragment.selectedMode;
                    if (route != null) {
                        route.setType("art");
                    }
                    startFragment.checkBackgroundLocation();
                    return;
                }
                mainActivity.showBoardOverlay();
                return;
            // Every other code, for example 11, decrements the goal and refreshes its label with
            // getDisplayValue.
            default:
                Goal goal = (Goal) this.first;
                TextView valueLabel = (TextView) this.second;
                goal.decrease();
                valueLabel.setText(goal.getDisplayValue());
                return;
        }
    }
}
