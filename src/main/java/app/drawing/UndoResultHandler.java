/*
 * A Function1 built on Lambda with arity 1, so Kotlin code can pass it where a (Boolean) -> Unit
 * is wanted. fragment is its only state, and every call returns Unit.INSTANCE.
 */
package app.drawing;

import android.view.View;

import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * On true, hides the overlay and resets the layout. On false, recomputes the route stats.
 */
public final class UndoResultHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
   public final MapDrawingFragment fragment;
   public UndoResultHandler(MapDrawingFragment mapDrawingFragment) {
      super(1);
      this.fragment = mapDrawingFragment;
   }

   @Override
   public final Unit invoke(Boolean empty) {
      // Unboxing throws NullPointerException on a null argument. On true, the back-draw row is
      // hidden before resetLayoutVisibility runs.
      if (((Boolean)empty).booleanValue()) {
         this.fragment.getBinding().layoutBackDraw.setVisibility(View.GONE);
         this.fragment.resetLayoutVisibility();
      } else {
         MapDrawingFragment drawingFragment = this.fragment;
         drawingFragment.computeDistanceAndElevation(new GpsStatsUpdater(drawingFragment));
      }

      // The map refreshes in both cases, with false as the second argument, unlike
      // RoadLineResultHandler.
      MapDrawingFragment drawingFragment = this.fragment;
      drawingFragment.redrawWithCheck(SkipBooleanHandler.INSTANCE, false);
      return Unit.INSTANCE;
   }
}
