/*
 * Callback run with a boolean that it ignores. It recomputes distance and elevation for the
 * template fragment and hands the results to SummaryUpdater. It redraws with NoOpBooleanHandler
 * and a true flag, clears the line image, and shows the scale panel while hiding the edit panel.
 */
package app.drawing;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GpsResetHandler extends Lambda implements Function1 {
   public final MapTemplateFragment fragment;
   public GpsResetHandler(MapTemplateFragment mapTemplateFragment) {
      super(1);
      this.fragment = mapTemplateFragment;
   }

   @Override
   public final Object invoke(Object reset) {
      ((Boolean)reset).booleanValue();
      MapTemplateFragment templateFragment = this.fragment;
      // SummaryUpdater gets the fragment so it can write the recomputed values back into it.
      templateFragment.computeDistanceAndElevation(new SummaryUpdater(templateFragment));

      templateFragment = this.fragment;
      // NoOpBooleanHandler discards the redraw's boolean result.
      templateFragment.redrawWithCheck(NoOpBooleanHandler.INSTANCE, true);

      this.fragment.getBinding().imageLine.setImageDrawable(null);
      this.fragment.getBinding().layoutScale.setVisibility(View.VISIBLE);
      this.fragment.getBinding().layoutEdit.setVisibility(View.GONE);
      return Unit.INSTANCE;
   }
}
