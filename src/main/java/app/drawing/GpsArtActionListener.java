/*
 * Handles three clicks on the GPS art template screen, chosen by the action code given at
 * construction. Action 0 asks for confirmation in a dialog that warns that route data will not be
 * saved. Action 1 hides the scale and drag hint and, when lines exist, either requests a route for
 * the newest line or shows its info panel. Any other value disables the clicked button, logs an
 * analytics event and starts the save. Every branch reads or changes state held by the one
 * MapTemplateFragment, such as routePoints, session and its binding, so that fragment's view must
 * exist when a click arrives.
 */
package app.drawing;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.mibevan.fitness.App;

import app.model.RouteLines;
import app.model.Trail;

import java.util.ArrayList;

public final class GpsArtActionListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1, or any other value for the save branch.
     */
    public final int action;
    public final MapTemplateFragment fragment;

    public GpsArtActionListener(MapTemplateFragment mapTemplateFragment, int action) {
        this.action = action;
        this.fragment = mapTemplateFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Fragment fragment = this.fragment;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle("Do you really want to finish creating the GPS  Art?");
                builder.setMessage("Route data will not be saved.");
                builder.setPositiveButton("Yes, I want", new DialogActionListener(fragment));
                builder.setNegativeButton("Cancel", new DialogDismissHandler());
                Dialog dialog = builder.create();
                // The show listener is attached before show(), so it runs on this showing, and it
                // is given the dialog as well as the fragment.
                dialog.setOnShowListener(new DialogShowColorizer(dialog, fragment));
                dialog.show();
                return;
            }
            case 1: {
                MapTemplateFragment fragment = this.fragment;
                fragment.getBinding().layoutScale.setVisibility(View.GONE);
                fragment.getBinding().textToDragMap.setVisibility(View.GONE);
                ArrayList<RouteLines> listLine = fragment.routePoints;
                // A null or empty list leaves only the scale and drag hint hidden, and nothing
                // else on screen changes.
                if (listLine != null && !listLine.isEmpty()) {
                    fragment.getBinding().buttonEditStart.setVisibility(View.VISIBLE);
                    // Only the newest line is checked, and earlier lines are never looked at here.
                    RouteLines lastLine = listLine.get(listLine.size() - 1);
                    // The last line has no route yet, so it is requested first.
                    if (lastLine.getRoadLine() == null) {
                        fragment.getBinding().layoutBuilding.setVisibility(View.VISIBLE);
                        // The building layout stays visible while the request runs, and
                        // RouteResultCallback is handed the fragment to receive the result.
                        fragment.requestRoadLine(lastLine, new RouteResultCallback(fragment));
                    } else {
                        // The line already has its route, so the info panel is shown at once and
                        // the building layout is hidden.
                        fragment.getBinding().layoutYourInfo.setVisibility(View.VISIBLE);
                        fragment.getBinding().layoutBuilding.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                MapTemplateFragment fragment = this.fragment;
                // Disabling the button keeps a repeated tap from starting a second save, and
                // nothing here enables it again.
                view.setEnabled(false);
                Trail trail = fragment.session;
                // With no session the analytics event is skipped, but the save still goes ahead.
                if (trail != null) {
                    // The payload joins the name, the difficulty label and the snap-to-road switch
                    // state with commas, for example "Heart, Easy, true".
                    App.Companion.logEvent("save_gps_art_template",
                            trail.getName() + ", " + trail.getDifficultyLabel() + ", "
                                    + fragment.getBinding().switchSnapToRoad.isChecked());
                }
                // The name is taken as typed, so it may be empty, and it is passed to
                // createSession together with the save button.
                String name = fragment.getBinding().infoRouteName.getText().toString();
                TextView buttonSave = fragment.getBinding().buttonSave;
                fragment.createSession(buttonSave, name);
                return;
            }
        }
    }
}
