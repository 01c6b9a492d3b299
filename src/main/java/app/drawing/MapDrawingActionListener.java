/*
 * Routes clicks from the drawing screen's buttons to the MapDrawingFragment. Action 1 opens the
 * info card for the last drawn line, requesting its road line first when it has none. The default
 * action disables the clicked view and logs an analytics event with the session's type, distance
 * and snap-to-road state. It then creates the session, named after the info card's title.
 */
package app.drawing;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.model.RouteLines;
import app.model.Trail;

import com.mibevan.fitness.App;
import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

import java.util.ArrayList;

/**
 * One listener shared by several buttons. The action code fixed at construction picks the
 * behaviour: 0 moves the map to the user's location, 1 shows the info card, any other saves.
 */
public final class MapDrawingActionListener implements View.OnClickListener {
   public final int action;
   public final MapDrawingFragment fragment;
   public MapDrawingActionListener(MapDrawingFragment mapDrawingFragment,int action) {
      this.fragment = mapDrawingFragment;
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
             MapDrawingFragment mapDrawingFragment = this.fragment;
             mapDrawingFragment.routeToMyLocation();
             return;
         case 1:
             MapDrawingFragment drawingFragment = this.fragment;
             // Hides the option, mode and hint panels before the info card is
             // shown.
             drawingFragment.getBinding().layoutDrawing.setVisibility(View.GONE);
             drawingFragment.getBinding().layoutSearch.setVisibility(View.GONE);
             drawingFragment.getBinding().itemTypeGoal.setVisibility(View.GONE);
             // Logs at error level under the tag "tr" on every info-card click.
             Log.e("tr", "showInfoCard");

             ArrayList<RouteLines> lines = drawingFragment.routePoints;
             // With a null or empty list, the panels above stay hidden and no card appears.
             if (lines != null && !lines.isEmpty()) {
                drawingFragment.getBinding().cardInfo.setVisibility(View.VISIBLE);
                // Only the last line decides which panel shows; earlier lines are not inspected.
                Object last = lines.get(lines.size() - 1);
                RouteLines line = (RouteLines)last;
                // A line without a road line is requested first, and RoadLineResultHandler swaps
                // Draw for Continue once the request returns.
                if (line.getRoadLine() == null) {
                   // The building panel stays visible while the road-line request runs.
                   drawingFragment.getBinding().layoutBuilding.setVisibility(View.VISIBLE);
                   drawingFragment.requestRoadLine(line, new RoadLineResultHandler(drawingFragment));
                } else {
                   // A line that already has a road line skips the request and shows the info
                   // panel at once.
                   drawingFragment.getBinding().layoutYourInfo.setVisibility(View.VISIBLE);
                   drawingFragment.getBinding().layoutBuilding.setVisibility(View.GONE);
                }
             }

             return;
         default:
            MapDrawingFragment fragment = this.fragment;
            // The clicked view is disabled before saving, and nothing here enables it again.
            view.setEnabled(false);
            Trail trail = fragment.session;
            // Without a session, the analytics event is skipped but the save below still runs.
            if (trail != null) {
               String event = "save_gps_art";
               StringBuilder details = new StringBuilder();
               details.append(trail.getType());
               details.append(", ");

               // The details text takes the form type, distance, snap state; for example, a
               // distance of 1234 with snapping on ends in "1234, true".
               details.append(trail.getDistance());
               details.append(", ");

               details.append(fragment.getBinding().switchSnapToRoad.isChecked());
               String detailsText = details.toString();
               App.Analytics.trackEvent(event, detailsText);
            }

            // The name is the info card title, which GpsStatsUpdater fills with "GPS Art " plus
            // the distance.
            String name = fragment.getBinding().infoRouteName.getText().toString();
            TextView buttonSave = fragment.getBinding().buttonSave;
            fragment.createSession(buttonSave, name);
      }

   }
}
