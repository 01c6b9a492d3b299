/*
 * Picks between two actions by kind. Kind 0 sets the shared view model's sortMode to 1 and has the
 * fragment redraw its layout. Any other kind casts the host to MainActivity and opens the route
 * list, so another host activity would throw ClassCastException.
 */
package app.run;

import android.view.View;

import com.mibevan.fitness.MainActivity;

/**
 * Start screen clicks. 0 (typeArt): art mode, the selected GPS-art route; 1 (itemToAllRoute): all
 * routes, to pick one.
 */
public final class StartArtClickListener implements View.OnClickListener {
    public final StartFragment fragment;
    public final int kind;

    public StartArtClickListener(StartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.getViewModel().sortMode = 1;
            fragment.updateLayout();
        } else {
            ((MainActivity) fragment.requireActivity()).openMyRoutes();
        }
    }
}
