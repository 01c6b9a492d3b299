/*
 * Shows and edits the current user's profile rows: birthday, height, weight, goals and lifestyle
 * level. It also declares the Google Fit data access the app requests. onViewCreated looks up
 * twelve child views in order, builds ProfileBinding, loads the user from the activity-scoped
 * HomeViewModel, sets calendar from the stored birthday, wires each row, and ends with bindUser.
 * calendar is shared state: ProfileDateSetListener writes the picked date into it, and bindUser
 * reads it back for display before saving the user.
 */
package app.ui;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.ProfileBinding;
import app.home.ActionClickListener;
import app.home.ClickListener;
import app.home.ButtonClickListener;
import app.home.DialogClickListener;
import app.home.HomeViewModel;
import app.model.User;
import androidx.viewbinding.ViewBindings;
import app.viewmodel.ViewModelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Calendar;

import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;

public final class ProfileFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public static final int CLASS_INIT = 0;
    /** The Google Fit access the app asks for: activity reads, and the weight and height it writes. */
    public static final FitnessOptions fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_SPEED, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
            .build();
    public ProfileBinding binding;
    /**
     * Starts as the current time. onViewCreated replaces it with the stored birthday when a user
     * exists, and ProfileDateSetListener moves it to the picked date; bindUser displays whatever
     * it holds.
     */
    public Calendar calendar;
    public final Lazy viewModel;

    public ProfileFragment() {
        super(com.mibevan.fitness.R.layout.fragment_settings_profile);
        final class ViewModelInitializer extends Lambda implements Function0 {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The view model is scoped to the activity, so this fragment shares its
                // HomeViewModel with the other screens of that activity. The first getValue() must
                // come while the fragment is attached.
                return (HomeViewModel) ViewModelProviders.of(ProfileFragment.this.requireActivity(), new ViewModelFactory(new ProfileViewModelFactory(ProfileFragment.this))).get(HomeViewModel.class);
            }
        }
        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
        this.calendar = Calendar.getInstance();
    }

    /**
     * Redraws the birthday, height and weight rows, then saves the user. The birthday text comes
     * from calendar rather than the user's stored string, so callers set calendar first. With
     * height 180 and weight 75, the rows read 180 cm and 75 kg.
     */
    public final void bindUser(User user) {
        String date = DateUtils.formatDateTime(requireActivity(), this.calendar.getTimeInMillis(), 20);
        getBinding().textBirthday.setText(date);
        getBinding().itemHeight.setText(user.getHeight() + " cm");
        getBinding().itemWeight.setText(user.getWeight() + " kg");
        ((HomeViewModel) this.viewModel.getValue()).saveUser(user);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Each lookup records its id so that a missing view can be reported by name
        int id = com.mibevan.fitness.R.id.itemBack;
        ImageView backView = (ImageView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemBack);
        if (backView != null) {
            id = com.mibevan.fitness.R.id.itemBirthday;
            LinearLayout birthdayLayout = (LinearLayout) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemBirthday);
            if (birthdayLayout != null) {
                id = com.mibevan.fitness.R.id.itemGoals;
                TextView goalsView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemGoals);
                if (goalsView != null) {
                    id = com.mibevan.fitness.R.id.itemHeight;
                    TextView heightView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemHeight);
                    if (heightView != null) {
                        id = com.mibevan.fitness.R.id.itemLevel;
                        TextView levelView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemLevel);
                        if (levelView != null) {
                            id = com.mibevan.fitness.R.id.itemWeight;
                            TextView weightView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemWeight);
                            if (weightView != null) {
                                id = com.mibevan.fitness.R.id.layoutGoals;
                                LinearLayout goalsLayout = (LinearLayout) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.layoutGoals);
                                if (goalsLayout != null) {
                                    id = com.mibevan.fitness.R.id.layoutHeight;
                                    LinearLayout heightLayout = (LinearLayout) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.layoutHeight);
                                    if (heightLayout != null) {
                                        id = com.mibevan.fitness.R.id.layoutLevel;
                                        LinearLayout levelLayout = (LinearLayout) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.layoutLevel);
                                        if (levelLayout != null) {
                                            id = com.mibevan.fitness.R.id.layoutWeight;
                                            LinearLayout weightLayout = (LinearLayout) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.layoutWeight);
                                            if (weightLayout != null) {
                                                id = com.mibevan.fitness.R.id.textBirthday;
                                                TextView birthdayView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.textBirthday);
                                                if (birthdayView != null) {
                                                    id = com.mibevan.fitness.R.id.textDate;
                                                    // textDate only has to be present; it is not passed
                                                    // to ProfileBinding.
                                                    if (ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.textDate) != null) {
                                                        LinearLayout root = (LinearLayout) view;
                                                        // The binding keeps the eleven views found above,
                                                        // excluding textDate.
                                                        this.binding = new ProfileBinding(backView, birthdayLayout, goalsView, heightView, levelView, weightView, goalsLayout, heightLayout, levelLayout, weightLayout, birthdayView);
                                                        getBinding().itemBack.setOnClickListener(new app.errors.ClickListener(11, this));
                                                        User user = ((HomeViewModel) this.viewModel.getValue()).getCurrentUser();
                                                        // Without a current user, the rows stay unwired and
                                                        // empty, but the back arrow, attached just above,
                                                        // still works.
                                                        if (user != null) {
                                                            // calendar must hold the stored birthday before
                                                            // bindUser runs below; otherwise the screen shows
                                                            // the time the fragment was constructed.
                                                            this.calendar.setTimeInMillis(user.parseBirthdayTime());
                                                            // Each row listener receives this same user object,
                                                            // the one bindUser later saves.
                                                            getBinding().itemBirthday.setOnClickListener(new ButtonClickListener(8, this, user));
                                                            getBinding().layoutHeight.setOnClickListener(new ClickListener(9, this, user));
                                                            getBinding().layoutWeight.setOnClickListener(new DialogClickListener(9, this, user));
                                                            // The goals and level rows are filled once here;
                                                            // bindUser does not refresh them.
                                                            getBinding().itemGoals.setText(user.getSelectedGoalNames());
                                                            getBinding().itemLevel.setText(user.getLifestyleName());
                                                            getBinding().layoutGoals.setOnClickListener(new ActionClickListener(10, this));
                                                            // The level row opens the lifestyle screen.
                                                            getBinding().layoutLevel.setOnClickListener(v -> requireActivity().getSupportFragmentManager().beginTransaction().replace(com.mibevan.fitness.R.id.content_frame, new LiveStyleFragment()).commit());
                                                            // Called last, so every field bindUser reads,
                                                            // including calendar, is already in place.
                                                            bindUser(user);
                                                        }
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; id holds the last id tried, which is the missing
        // view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Returns the binding assigned in onViewCreated; an earlier call throws
     * UninitializedPropertyAccessException.
     */
    public final ProfileBinding getBinding() {
        ProfileBinding profileBinding = this.binding;
        if (profileBinding != null) {
            return profileBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
