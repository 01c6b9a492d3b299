/*
 * Receives a computed distance and elevation for the drawing fragment's session trail and stores
 * them on the trail. It writes the formatted values into both the live and the save views of the
 * info card. The route name becomes "GPS Art " followed by the distance. Without a session nothing
 * changes.
 */
package app.drawing;

import android.widget.TextView;

import app.model.Trail;
import app.model.User;
import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GpsStatsUpdater extends Lambda<Unit> implements Function2<Double, Double, Unit> {
   public final MapDrawingFragment fragment;
   public GpsStatsUpdater(MapDrawingFragment mapDrawingFragment) {
      super(2);
      this.fragment = mapDrawingFragment;
   }

   @Override
   public final Unit invoke(Double distance, Double elevation) {
      double d = ((Number)distance).doubleValue();
      double e = ((Number)elevation).doubleValue();
      MapDrawingFragment fragment = this.fragment;
      Trail trail = fragment.session;
      if (trail != null) {
         // Without a current user, values are formatted in the non-miles unit.
         boolean miles = false;
         User user = fragment.getViewModel().getCurrentUser();
         if (user != null) {
            miles = user.isMiles();
         }

         trail.setElevation(e);
         // Distance is truncated toward zero; for example, 1234.9 becomes 1234.
         trail.setDistance((int)d);
         TextView nameView = this.fragment.getBinding().infoRouteName;
         StringBuilder title = new StringBuilder("GPS Art ");
         // Example: if formatDistance returns "5.2 km", the title reads "GPS Art 5.2 km".
         title.append(trail.formatDistance(miles));
         nameView.setText(title.toString());
         this.fragment.getBinding().infoTextDistance.setText(trail.formatDistance(miles));
         this.fragment.getBinding().infoTextDistanceSave.setText(trail.formatDistance(miles));
         this.fragment.getBinding().infoTextElevation.setText(trail.formatElevation(miles));
         this.fragment.getBinding().infoTextElevationSave.setText(trail.formatElevation(miles));
      }

      return Unit.INSTANCE;
   }
}
