package app.drawing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Copies a drawing-mode change into the switch and the drawingMode field. Leaving drawing mode
 * redraws all routes. The argument must be a Boolean.
 */
public final class GpsToggleHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
   public final MapTemplateFragment binding;
   public GpsToggleHandler(MapTemplateFragment mapTemplateFragment) {
      super(1);
      this.binding = mapTemplateFragment;
   }

   @Override
   public final Unit invoke(Boolean isChecked) {
      boolean checked = (Boolean)isChecked;
      this.binding.getBinding().switchSnapToRoad.setChecked(checked);

      this.binding.drawingMode = checked;

      if (!checked) {
         this.binding.drawAllRoutes();
      }

      return Unit.INSTANCE;
   }
}
