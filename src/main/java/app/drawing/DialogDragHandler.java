package app.drawing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Receives a vertical drag offset from TouchView and starts one DialogHeightAnimator for it.
 */
public final class DialogDragHandler extends Lambda implements Function1 {
   public final MapTemplatePreviewFragment binding;
   public final Ref.IntRef topHeight;
   public DialogDragHandler(MapTemplatePreviewFragment f, Ref.IntRef topHeight) {
      super(1);
      this.binding = f;
      this.topHeight = topHeight;
   }

   @Override
   public final Object invoke(Object delta) {
      float dy = ((Number)delta).floatValue();
      gd.c_2 scheduler = cd.h0_2.a;
      // Every drag event launches its own coroutine, and all of them share one height ref.
      DialogHeightAnimator animator = new DialogHeightAnimator(
            this.binding, this.topHeight, dy, null);
      // Runs the resize on the main dispatcher
      uc.r_2.J(uc.f_2.g(fd.j_2.a), animator);

      return Unit.INSTANCE;
   }
}
