/*
 * Click dispatcher for views that open picker dialogs or apply simple choices, with the behaviour
 * chosen by an integer code and two untyped payloads cast per branch. It swaps two layouts,
 * forwards adapter item clicks, opens height, weight and steps pickers built from the shared
 * dialog_height layout, counts down clicks on a billing board, starts sharing a workout, turns
 * miles off and sets a lifestyle. Picker dialogs are kept in a Ref holder that their show
 * listeners read to colour the buttons.
 */
package app.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.mibevan.fitness.App;
import com.mibevan.fitness.R;
import com.mibevan.fitness.ShareActivity;

import java.util.ArrayList;

import app.adapter.RouteAdapter;
import app.adapter.SizedTemplateAdapter;
import app.adapter.TemplateAdapter;
import app.billing2.BillingBoardType4Fragment;
import app.model.LatLngPoint;
import app.model.RouteInfo;
import app.model.Trail;
import app.model.User;
import app.model.Workout;
import app.onboarding.ButtonColorListener;
import app.onboarding.DismissListener;
import app.onboarding.PickerDialogClickListener;
import app.onboarding.UserSetupFragment;
import app.title.MeasureBinding;
import app.result.ResultFragment;
import app.ui.StepsGoalFragment;
import app.ui.LiveStyleFragment;
import app.ui.NumberPickerClickListener;
import app.ui.ProfileFragment;
import app.ui.SettingsFragment;

import kotlin.jvm.internal.Ref;
import app.drawing.DialogShowColorizer;
import app.drawing.SkipClickListener;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Branch selector: codes 0 to 9 have their own case and every other value opens the steps
     * picker.
     */
    public final int action;
    /**
     * Payloads are cast per branch; a pairing that does not match the code fails only at click
     * time.
     */
    public final Object first;
    public final Object second;

    public DialogClickListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Loop counter for the steps branch only; it starts at 0 on each click.
        int index = 0;
        switch (this.action) {
            case 0:
                LinearLayout linearLayout = (LinearLayout) this.first;
                LinearLayout linearLayout2 = (LinearLayout) this.second;
                // Hide the first layout and show the second.
                linearLayout.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.VISIBLE);
                return;
            case 1:
                RouteAdapter routeAdapter = (RouteAdapter) this.first;
                Trail trail = (Trail) this.second;
                // Forwards to the adapter's click function with 0 as the second argument, unlike
                // the two adapter cases below that pass only the item.
                routeAdapter.onItemClick.invoke(trail, 0);
                return;
            case 2:
                TemplateAdapter templateAdapter = (TemplateAdapter) this.first;
                RouteInfo routeInfo = (RouteInfo) this.second;
                templateAdapter.onItemClick.invoke(routeInfo);
                return;
            case 3:
                SizedTemplateAdapter sizedTemplateAdapter = (SizedTemplateAdapter) this.first;
                RouteInfo routeInfo2 = (RouteInfo) this.second;
                sizedTemplateAdapter.onItemClick.invoke(routeInfo2);
                return;
            case 4:
                UserSetupFragment userSetupFragment = (UserSetupFragment) this.first;
                MeasureBinding layout = (MeasureBinding) this.second;
                View heightView = LayoutInflater.from(userSetupFragment.requireContext()).inflate(R.layout.dialog_height, null, false);
                NumberPicker numberPicker = (NumberPicker) heightView.findViewById(R.id.numberPicker);
                numberPicker.setMinValue(100);
                numberPicker.setMaxValue(250);
                // Setup starts the picker at 170 whatever the user holds, within the 100 to 250
                // range.
                numberPicker.setValue(170);
                Ref.ObjectRef heightDialogRef = new Ref.ObjectRef();
                AlertDialog.Builder heightBuilder = new AlertDialog.Builder(userSetupFragment.requireContext());
                heightBuilder.setTitle("Height");
                heightBuilder.setView(heightView);
                // The OK, cancel and show listeners are built with code 0, and the OK listener
                // also gets the fragment, the picker and the measurement layout.
                heightBuilder.setPositiveButton("ok", new PickerDialogClickListener(userSetupFragment, numberPicker, layout, 0));
                heightBuilder.setNegativeButton("cancel", new DismissListener(0));
                Dialog heightDialog = heightBuilder.create();
                // The holder is filled before show, so ButtonColorListener finds the dialog when
                // it fires.
                heightDialogRef.element = heightDialog;
                heightDialog.setOnShowListener(new ButtonColorListener(heightDialogRef, userSetupFragment, 0));
                ((AlertDialog) heightDialogRef.element).show();
                return;
            case 5:
                BillingBoardType4Fragment.BoardAdapter boardAdapter = (BillingBoardType4Fragment.BoardAdapter) this.first;
                BillingBoardType4Fragment.BoardAdapter.BoardViewHolder boardViewHolder = (BillingBoardType4Fragment.BoardAdapter.BoardViewHolder) this.second;
                // Each click spends one from itemLimit. Reaching exactly 0, for example the third
                // click from a limit of 3, marks the activity busy and clicks the item's close
                // button; a limit already at 0 or below only goes further negative.
                int remainingClicks = boardAdapter.itemLimit - 1;
                boardAdapter.itemLimit = remainingClicks;
                if (remainingClicks == 0) {
                    boardAdapter.activity.isBusy = true;
                    boardViewHolder.binding.itemClose.performClick();
                    return;
                }
                return;
            case 6:
                Workout workout = (Workout) this.first;
                ResultFragment resultFragment = (ResultFragment) this.second;
                ArrayList<LatLngPoint> points = workout.getPoints();
                // Without recorded points nothing happens and no share event is logged.
                if (points != null) {
                    App.Analytics.trackEvent("share_training", null);
                    Context context = resultFragment.requireContext();
                    // Distance is narrowed to int by the cast; null is passed for the fourth
                    // argument, and the time goes through as returned.
                    ShareActivity.ShareLauncher.start(context, points, (int) workout.getDistance(), null, workout.getTime());
                    return;
                }
                return;
            case 7:
                User user = (User) this.first;
                SettingsFragment settingsFragment = (SettingsFragment) this.second;
                // Turns miles off, then selectUnit receives the updated user.
                user.setMiles(false);
                settingsFragment.selectUnit(user);
                return;
            case 8:
                LiveStyleFragment liveStyleFragment = (LiveStyleFragment) this.first;
                User user2 = (User) this.second;
                // Mirror of the lifestyle handler in ClickListener: the tapped view is disabled,
                // active and moderate are re-enabled, and lifestyle 0 is stored and pushed through
                // the view model's updateUser.
                view.setEnabled(false);
                liveStyleFragment.getBinding().liveStyle.styleActive.setEnabled(true);
                liveStyleFragment.getBinding().liveStyle.styleModerate.setEnabled(true);
                user2.setLifestyle(0);
                ((HomeViewModel) liveStyleFragment.viewModel.getValue()).updateUser(user2);
                return;
            case 9:
                ProfileFragment profileFragment = (ProfileFragment) this.first;
                User user3 = (User) this.second;
                View weightView = LayoutInflater.from(profileFragment.requireContext()).inflate(R.layout.dialog_height, null, false);
                NumberPicker weightPicker = (NumberPicker) weightView.findViewById(R.id.numberPicker);
                ((TextView) weightView.findViewById(R.id.itemValueName)).setText("kg");
                // Weight range is 50 to 150 kg, starting at the user's weight; the height layout
                // is reused with its unit label set to kg.
                weightPicker.setMinValue(50);
                weightPicker.setMaxValue(150);
                weightPicker.setValue(user3.getWeight());
                Ref.ObjectRef weightDialogRef = new Ref.ObjectRef();
                AlertDialog.Builder weightBuilder = new AlertDialog.Builder(profileFragment.requireContext());
                weightBuilder.setTitle("Weight");
                weightBuilder.setView(weightView);
                // This picker listener uses code 2 and cancel uses code 3, while the button
                // colouring comes from the shared accentButtons helper.
                weightBuilder.setPositiveButton("ok", new PickerDialogClickListener(user3, weightPicker, profileFragment, 2));
                weightBuilder.setNegativeButton("cancel", new DismissListener(3));
                Dialog weightDialog = weightBuilder.create();
                weightDialogRef.element = weightDialog;
                weightDialog.setOnShowListener(accentButtons(weightDialogRef, profileFragment));
                ((AlertDialog) weightDialogRef.element).show();
                return;
            default:
                StepsGoalFragment contentFragment = (StepsGoalFragment) this.first;
                User user4 = (User) this.second;
                View stepsView = LayoutInflater.from(contentFragment.requireContext()).inflate(R.layout.dialog_height, null, false);
                NumberPicker stepsPicker = (NumberPicker) stepsView.findViewById(R.id.numberPicker);
                ((TextView) stepsView.findViewById(R.id.itemValueName)).setText("steps");
                // These placeholder labels are all overwritten by the loop below before the picker
                // uses them.
                String[] labels = new String[50];
                for (int labelIndex = 0; labelIndex < 50; labelIndex++) {
                    labels[labelIndex] = "it = " + labelIndex;
                }
                int selectedValue = 0;
                int steps = 0;
                // Labels are 1000, 2000, ... and the picker value of the user's current steps is selected
                for (; index < 50; index++) {
                    steps += 1000;
                    // Worked case: a user with 5000 steps matches at index 4, so selectedValue is
                    // 5, and with min 1 the picker shows labels[4], "5000". A count that is not
                    // one of 1000 to 50000 in steps of 1000 leaves selectedValue at 0.
                    if (steps == ((int) user4.getSteeps())) {
                        selectedValue = index + 1;
                    }
                    labels[index] = String.valueOf(steps);
                }
                stepsPicker.setMinValue(1);
                stepsPicker.setMaxValue(50);
                // Displayed values map picker value v to labels[v - 1], so values 1 to 50 show
                // 1000 to 50000.
                stepsPicker.setDisplayedValues(labels);
                stepsPicker.setValue(selectedValue);
                Ref.ObjectRef stepsDialogRef = new Ref.ObjectRef();
                AlertDialog.Builder stepsBuilder = new AlertDialog.Builder(contentFragment.requireContext());
                stepsBuilder.setTitle("Steps");
                stepsBuilder.setView(stepsView);
                // The OK listener receives the labels array as well as the user, the picker and
                // the fragment; cancel uses DismissListener code 2.
                stepsBuilder.setPositiveButton("ok", new NumberPickerClickListener(user4, labels, stepsPicker, contentFragment));
                stepsBuilder.setNegativeButton("cancel", new DismissListener(2));
                Dialog stepsDialog = stepsBuilder.create();
                stepsDialogRef.element = stepsDialog;
                stepsDialog.setOnShowListener(accentButtons(stepsDialogRef, contentFragment));
                ((AlertDialog) stepsDialogRef.element).show();
                return;
        }
    }

    // Colours both dialog buttons with the accent colour once the dialog held in ref shows.
    private static DialogInterface.OnShowListener accentButtons(final Ref.ObjectRef ref, final Fragment fragment) {
        // The lambda reads ref.element only when the dialog shows, so callers must fill the holder
        // before calling show, as both picker branches above do.
        return shown -> {
            int accent = fragment.getResources().getColor(R.color.colorAccent);
            ((AlertDialog) ref.element).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accent);
            ((AlertDialog) ref.element).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accent);
        };
    }
}
