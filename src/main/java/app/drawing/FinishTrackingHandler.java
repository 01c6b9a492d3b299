package app.drawing;

import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when a road-line request returns. The Boolean is ignored, so even a false result refreshes
 * stats and map and swaps Draw for Continue.
 */
public final class FinishTrackingHandler extends Lambda implements Function1 {
   public final MapDrawingFragment fragment;
   public FinishTrackingHandler(MapDrawingFragment mapDrawingFragment) {
      super(1);
      this.fragment = mapDrawingFragment;
   }

   @Override
   public final Object invoke(Object success) {
      ((Boolean)success).booleanValue();
      MapDrawingFragment drawingFragment = this.fragment;
      drawingFragment.computeRouteStats(new GpsStatsUpdater(drawingFragment));
      drawingFragment = this.fragment;
      drawingFragment.refreshMap(SkipBooleanHandlerB.INSTANCE, true);
      this.fragment.getBinding().layoutYourInfo.setVisibility(0);
      this.fragment.getBinding().layoutBuilding.setVisibility(8);
      return Unit.INSTANCE;
   }
}
