/*
 * Callback that puts a received bitmap into the template fragment's header image. A non-Bitmap
 * argument throws ClassCastException, and null clears the image.
 */
package app.drawing;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MapImageBinder extends Lambda implements Function1 {
   public final MapTemplateFragment fragment;
   public MapImageBinder(MapTemplateFragment mapTemplateFragment) {
      super(1);
      this.fragment = mapTemplateFragment;
   }

   @Override
   public final Object invoke(Object bitmap) {
      Bitmap b = (Bitmap)bitmap;
      this.fragment.getBinding().itemHeader.setImageBitmap(b);
      return Unit.INSTANCE;
   }
}
