package app.drawing;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mibevan.fitness.view.TouchView;

import kotlin.jvm.internal.Ref;

/**
 * Sizes dialogContainer from the measured top height and wires the drag handle.
 */
public final class DialogTopLayoutRunnable implements Runnable {
   public final MapTemplatePreviewFragment binding;
   public final int extra;
   public final Ref.IntRef topHeight;
   public DialogTopLayoutRunnable(MapTemplatePreviewFragment mapTemplatePreviewFragment,int extra,Ref.IntRef topHeight) {
      this.binding = mapTemplatePreviewFragment;
      this.extra = extra;
      this.topHeight = topHeight;
   }

   @Override
   public final void run() {
      MapTemplatePreviewFragment f = this.binding;
      int extra = this.extra;
      Ref.IntRef topHeight = this.topHeight;
      ViewGroup.LayoutParams param = ((LinearLayout)f.getBinding().mapLayout).getLayoutParams();
      // For example, extra 800 px and top 300 px give 500 + dpToPx(50). A top taller than extra
      // makes the container shorter than 50dp.
      int remaining = extra - topHeight.element;
      param.height = f.dpToPx(50) + remaining;

      ((LinearLayout)f.getBinding().mapLayout).setLayoutParams(param);
      ((TouchView)f.getBinding().touchView).setButton(f.getBinding().dialogTop);
      // The drag handler shares this height ref, and DialogHeightAnimator overwrites it on every
      // drag.
      DialogDragHandler l = new DialogDragHandler(f, topHeight);
      ((TouchView)f.getBinding().touchView).setListener(l);
   }
}
