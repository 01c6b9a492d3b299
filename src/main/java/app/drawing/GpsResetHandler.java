package app.drawing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * After a reset, recomputes the stats, refreshes the map and clears the preview. The draw panel
 * then replaces the reset panel.
 */
public final class GpsResetHandler extends Lambda implements Function1 {
   public final MapTemplateFragment binding;
   public GpsResetHandler(MapTemplateFragment mapTemplateFragment) {
      super(1);
      this.binding = mapTemplateFragment;
   }

   @Override
   public final Object invoke(Object reset) {
      ((Boolean)reset).booleanValue();
      MapTemplateFragment templateFragment = this.binding;
      templateFragment.computeRouteStats(new SummaryUpdater(templateFragment));

      templateFragment = this.binding;
      // The refresh result goes to a callback that ignores it.
      templateFragment.refreshMap(NoOpBooleanHandler.INSTANCE, true);

      this.binding.getBinding().imageLine.setImageDrawable(null);
      this.binding.getBinding().layoutScale.setVisibility(0);
      this.binding.getBinding().layoutEdit.setVisibility(8);
      return Unit.INSTANCE;
   }
}
