/*
 * Second step of the dialog sizing chain, posted by DialogTopMeasurer. It sizes the map container
 * to the space left below the dialog top plus 50dp. It then makes the dialog top the touch view's
 * drag button and installs a DialogDragHandler that shares the same topHeight reference.
 */
package app.drawing;

import android.view.ViewGroup;

import kotlin.jvm.internal.Ref;

public final class DialogTopLayoutRunnable implements Runnable {
   public final MapTemplatePreviewFragment fragment;
   public final int rootHeight;
   public final Ref.IntRef topHeight;
   public DialogTopLayoutRunnable(MapTemplatePreviewFragment mapTemplatePreviewFragment,int rootHeight,Ref.IntRef topHeight) {
      this.fragment = mapTemplatePreviewFragment;
      this.rootHeight = rootHeight;
      this.topHeight = topHeight;
   }

   @Override
   public final void run() {
      MapTemplatePreviewFragment f = this.fragment;
      int rootHeight = this.rootHeight;
      Ref.IntRef topHeight = this.topHeight;
      ViewGroup.LayoutParams params = f.getBinding().mapLayout.getLayoutParams();
      // For example, rootHeight 800 px and top 300 px give 500 + dpToPx(50). A top taller than rootHeight
      // makes the container shorter than 50dp.
      int remaining = rootHeight - topHeight.element;
      params.height = f.dpToPx(50) + remaining;

      // Assigning the params back applies the new height to the container.
      f.getBinding().mapLayout.setLayoutParams(params);
      f.getBinding().touchView.setButton(f.getBinding().dialogTop);
      // The drag handler's animators later overwrite topHeight.element with fresh measurements.
      DialogDragHandler dragHandler = new DialogDragHandler(f, topHeight);
      f.getBinding().touchView.setListener(dragHandler);
   }
}
