/*
 * A one-argument Kotlin function written as a Lambda of arity 1. It refreshes the drawing screen
 * in a fixed order: stats first, then the redraw, then the panels.
 */
package app.drawing;

import android.view.View;

import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when a road-line request returns. The Boolean is ignored, so even a false result refreshes
 * stats and map and swaps Draw for Continue.
 */
public final class RoadLineResultHandler extends Lambda implements Function1 {
   public final MapDrawingFragment fragment;
   public RoadLineResultHandler(MapDrawingFragment mapDrawingFragment) {
      super(1);
      this.fragment = mapDrawingFragment;
   }

   @Override
   public final Object invoke(Object success) {
      ((Boolean)success).booleanValue();
      MapDrawingFragment drawingFragment = this.fragment;
      drawingFragment.computeDistanceAndElevation(new GpsStatsUpdater(drawingFragment));
      drawingFragment = this.fragment;
      drawingFragment.redrawWithCheck(SkipBooleanHandlerB.INSTANCE, true);
      // layoutYourInfo is shown before layoutBuilding is hidden, so the info panel takes the place
      // of the building indicator.
      this.fragment.getBinding().layoutYourInfo.setVisibility(View.VISIBLE);
      this.fragment.getBinding().layoutBuilding.setVisibility(View.GONE);
      // Unit.INSTANCE is the value Kotlin callers of a Function1 returning Unit expect.
      return Unit.INSTANCE;
   }
}
