/*
 * Applies a snap-to-road value to the template fragment. It mirrors the value on the switch and
 * stores it as drawingMode. When the value turns off, it redraws all routes.
 */
package app.drawing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GpsToggleHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
   public final MapTemplateFragment fragment;
   public GpsToggleHandler(MapTemplateFragment mapTemplateFragment) {
      super(1);
      this.fragment = mapTemplateFragment;
   }

   @Override
   public final Unit invoke(Boolean isChecked) {
      // A null argument throws NullPointerException when unboxed.
      boolean checked = (Boolean)isChecked;
      this.fragment.getBinding().switchSnapToRoad.setChecked(checked);

      this.fragment.drawingMode = checked;

      // A true value only records the mode; a full redraw happens only when switching off.
      if (!checked) {
         this.fragment.drawAllRoutes();
      }

      return Unit.INSTANCE;
   }
}
