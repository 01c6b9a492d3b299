package app.drawing;

import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * On true, hides the overlay and resets the layout. On false, recomputes the route stats.
 */
public final class TrackingToggleHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
   public final MapDrawingFragment fragment;
   public TrackingToggleHandler(MapDrawingFragment mapDrawingFragment) {
      super(1);
      this.fragment = mapDrawingFragment;
   }

   @Override
   public final Unit invoke(Boolean running) {
      if (((Boolean)running).booleanValue()) {
         this.fragment.getBinding().layoutBackDraw.setVisibility(8);
         this.fragment.resetLayoutVisibility();
      } else {
         MapDrawingFragment drawingFragment = this.fragment;
         drawingFragment.computeRouteStats(new GpsStatsUpdater(drawingFragment));
      }

      // The map refreshes in both cases, with false as the second argument, unlike
      // FinishTrackingHandler.
      MapDrawingFragment drawingFragment = this.fragment;
      drawingFragment.refreshMap(SkipBooleanHandler.INSTANCE, false);
      return Unit.INSTANCE;
   }
}
