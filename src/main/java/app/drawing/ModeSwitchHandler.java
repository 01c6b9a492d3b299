/*
 * Applies a snap-to-road value to the drawing fragment. It mirrors the value on the switch and
 * stores it as drawingMode. It redraws all routes when the value becomes false.
 */
package app.drawing;

import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ModeSwitchHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
   public final MapDrawingFragment fragment;
   public ModeSwitchHandler(MapDrawingFragment mapDrawingFragment) {
      super(1);
      this.fragment = mapDrawingFragment;
   }

   @Override
   public final Unit invoke(Boolean enabled) {
      // A null argument throws NullPointerException when unboxed.
      boolean en = ((Boolean)enabled).booleanValue();

      this.fragment.getBinding().switchSnapToRoad.setChecked(en);

      MapDrawingFragment drawingFragment = this.fragment;
      drawingFragment.drawingMode = en;
      // A true value only records the mode; false triggers a full redraw.
      if (!en) {
         drawingFragment.drawAllRoutes();
      }

      return Unit.INSTANCE;
   }
}
