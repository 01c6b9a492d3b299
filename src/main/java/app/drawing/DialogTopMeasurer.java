/*
 * First step of the dialog sizing chain. It captures the dialog top's measured height in a new
 * shared reference. It then posts DialogTopLayoutRunnable on the dialog card with that reference
 * and the root height taken when this runnable was built.
 */
package app.drawing;

import kotlin.jvm.internal.Ref;

public final class DialogTopMeasurer implements Runnable {
   public final MapTemplatePreviewFragment fragment;
   public final int rootHeight;
   public DialogTopMeasurer(MapTemplatePreviewFragment f,int rootHeight) {
      this.fragment = f;
      this.rootHeight = rootHeight;
   }

   @Override
   public final void run() {
      MapTemplatePreviewFragment f = this.fragment;
      int rootHeight = this.rootHeight;
      // A fresh reference per run, so each setup chain and its drag handler share their own
      // height.
      Ref.IntRef dialogTopHeight = new Ref.IntRef();
      dialogTopHeight.element = f.getBinding().dialogTop.getMeasuredHeight();
      // Posting again pushes the map resize one more main-thread message later.
      f.getBinding().dialogCard.post(new DialogTopLayoutRunnable(f, rootHeight, dialogTopHeight));
   }
}
