package app.drawing;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Ref;

/**
 * Reads dialogTop's measured height, then posts the layout step to cardView so that it runs in a
 * later pass.
 */
public final class DialogTopMeasurer implements Runnable {
   public final MapTemplatePreviewFragment binding;
   public final int extra;
   public DialogTopMeasurer(MapTemplatePreviewFragment f,int extra) {
      this.binding = f;
      this.extra = extra;
   }

   @Override
   public final void run() {
      MapTemplatePreviewFragment f = this.binding;
      int extra = this.extra;
      // Kept in a ref so the drag steps later update this same height.
      Ref.IntRef dialogTopHeight = new Ref.IntRef();
      dialogTopHeight.element = f.getBinding().dialogTop.getMeasuredHeight();
      ((CardView)f.getBinding().dialogCard).post(new DialogTopLayoutRunnable(f, extra, dialogTopHeight));
   }
}
