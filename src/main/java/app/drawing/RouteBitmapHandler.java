/*
 * Callback that shows a received bitmap as the drawing fragment's header image, the same work
 * MapBitmapHandler does. A null bitmap clears the image.
 */
package app.drawing;

import android.graphics.Bitmap;

import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RouteBitmapHandler extends Lambda implements Function1 {
   public final MapDrawingFragment fragment;
   public RouteBitmapHandler(MapDrawingFragment mapDrawingFragment) {
      super(1);
      this.fragment = mapDrawingFragment;
   }

   @Override
   public final Object invoke(Object bitmap) {
      // A non-Bitmap argument throws ClassCastException.
      Bitmap bm = (Bitmap)bitmap;
      this.fragment.getBinding().itemHeader.setImageBitmap(bm);
      return Unit.INSTANCE;
   }
}
