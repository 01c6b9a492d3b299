/*
 * Mirrors StartArtClickListener with the kinds swapped. Kind 0 opens the overview screen through
 * MainActivity, and any other kind sets sortMode back to 0 and redraws.
 */
package app.run;

import android.view.View;

import com.mibevan.fitness.MainActivity;

/**
 * Start screen clicks. 0 (itemMenu): the settings overview; 1 (typeGoal): goal mode.
 */
public final class StartGoalClickListener implements View.OnClickListener {
    public final StartFragment fragment;
    public final int kind;

    public StartGoalClickListener(StartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((MainActivity) fragment.requireActivity()).openOverviewScreen();
        } else {
            // This is the same field StartArtClickListener sets to 1; updateLayout runs after it.
            fragment.getViewModel().sortMode = 0;
            fragment.updateLayout();
        }
    }
}
