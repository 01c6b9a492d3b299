/*
 * Shows and edits the daily steps goal. onViewCreated finds the views and wires the back arrow to
 * replace this screen with SettingsFragment. If the HomeViewModel has a current user, it shows
 * that user's goal and attaches a DialogClickListener carrying the user to the goal row.
 * updateUser writes the text in the same format and saves the user through the same
 * activity-scoped model.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.home.DialogClickListener;
import app.home.HomeViewModel;
import app.model.User;
import app.viewmodel.ViewModelFactory;

/**
 * The daily steps goal screen of the settings: shows the goal and opens a number picker
 * (DialogClickListener's default action) that stores the chosen goal through updateUser.
 */
public final class StepsGoalFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    /** Any action DialogClickListener has no case for: the steps-goal picker. */
    public static final int PICK_STEPS = 10;
    /**
     * Set in onViewCreated; calling updateUser before then throws NullPointerException.
     */
    public TextView stepsView;

    public StepsGoalFragment() {
        // Fragment inflates this layout id itself, so no onCreateView is needed.
        super(com.mibevan.fitness.R.layout.fragment_settings_steps);
    }

    public final HomeViewModel getViewModel() {
        // The model is scoped to the activity, so the factory runs only when that activity has no
        // HomeViewModel stored yet. Later calls, and other fragments of the same activity, get the
        // same instance.
        return ViewModelProviders.of(requireActivity(), new ViewModelFactory(new StepsGoalViewModelFactory(this))).get(HomeViewModel.class);
    }

    /** Shows the user's goal and saves the user. */
    public final void updateUser(User user) {
        // Formatted the same way as in onViewCreated: a goal of 8000 shows as "8000 steps".
        this.stepsView.setText(user.getSteeps() + " steps");
        getViewModel().saveUser(user);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ImageView backView = view.findViewById(com.mibevan.fitness.R.id.itemBack);
        LinearLayout stepsLayout = view.findViewById(com.mibevan.fitness.R.id.layoutSteps);
        this.stepsView = view.findViewById(com.mibevan.fitness.R.id.itemSteps);
        // Back returns to the settings screen.
        backView.setOnClickListener(v -> requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(com.mibevan.fitness.R.id.content_frame, new SettingsFragment()).commit());
        User user = getViewModel().getCurrentUser();
        // With no current user, the goal text stays as the layout set it and tapping the row does
        // nothing.
        if (user != null) {
            this.stepsView.setText(user.getSteeps() + " steps");
            stepsLayout.setOnClickListener(new DialogClickListener(PICK_STEPS, this, user));
        }
    }
}
