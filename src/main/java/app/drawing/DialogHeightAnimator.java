/*
 * Resizes the dialog's top section by one drag offset and fades the dim background as the top
 * nears the fragment's mapPadding. create copies the captured fragment, shared topHeight and delta
 * into a new instance bound to the given continuation. invoke builds one such instance and runs
 * invokeSuspend at once. invokeSuspend does all the work with no suspension points. Positive
 * deltas shrink the top and negative ones grow it, bounded below by mapPadding and above by the
 * card's measured height.
 */
package app.drawing;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

@DebugMetadata(
   c = "com.mibevan.fitness.fragments.drawing.MapTemplatePreviewFragment$showDialog$1$1$4$1$1$1$1",
   f = "MapTemplatePreviewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DialogHeightAnimator extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MapTemplatePreviewFragment fragment;
   public final Ref.IntRef topHeight;
   public final float delta;
   public DialogHeightAnimator(MapTemplatePreviewFragment mapTemplatePreviewFragment,Ref.IntRef topHeight,float delta, Continuation continuation) {
      super(2, continuation);
      this.fragment = mapTemplatePreviewFragment;
      this.topHeight = topHeight;
      this.delta = delta;
   }

   @Override
   public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
      return (Continuation)(new DialogHeightAnimator(this.fragment, this.topHeight, this.delta, continuation));
   }

   @Override
   public final Object invoke(Object object, Object object1) {
      return ((DialogHeightAnimator)(Object)this.create(object, (Continuation)object1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object o) {
      int newHeight;
      int cardViewHeight = this.fragment.getBinding().dialogCard.getMeasuredHeight();
      Ref.IntRef topHeight = this.topHeight;
      // The shared reference is refreshed from the measured height on every event, overwriting the
      // value DialogTopMeasurer stored.
      topHeight.element = this.fragment.getBinding().dialogTop.getMeasuredHeight();
      // While the measured top is below mapPadding, the whole step is skipped, including the fade.
      if (topHeight.element >= this.fragment.mapPadding) {

         ViewGroup.LayoutParams dialogLayoutParams = this.fragment.getBinding().dialogTop.getLayoutParams();

         // Shrink or grow the dialog by the drag offset
         float delta = this.delta;
         if (delta > 0.0F) {
            // Example: height 600 and delta 40.7 give 560, because the cast truncates toward zero.
            newHeight = dialogLayoutParams.height - (int)delta;
         } else if (delta < 0.0F) {
            // Example: height 600 and delta -40.7 give 40 + 600 = 640.
            newHeight = Math.abs((int)delta) + dialogLayoutParams.height;
         } else {
            newHeight = dialogLayoutParams.height;
         }

         // A result at or below mapPadding leaves the params untouched. For example, mapPadding
         // 200 and newHeight 200 are rejected, so a drag never brings the top down to mapPadding.
         if (newHeight > this.fragment.mapPadding) {
            // The new height is capped at cardView's height.
            if (newHeight <= cardViewHeight) {
               dialogLayoutParams.height = newHeight;
            } else {
               dialogLayoutParams.height = cardViewHeight;
            }

            // setLayoutParams is what requests the new layout; changing the height field alone
            // would not redraw the view.
            this.fragment.getBinding().dialogTop.setLayoutParams((ViewGroup.LayoutParams)dialogLayoutParams);
         }

         // Fade the dim layer while the dialog is near its minimum height
         int n = dialogLayoutParams.height - this.fragment.mapPadding;
         if (n < this.fragment.dpToPx(100)) {
            // n * 100 / 100 is integer arithmetic and gives n back. Example: n 50 gives alpha 50
            // and dimAlpha 0.1.
            float alpha = (float)(n * 100 / 100);
            float dimAlpha = alpha * 0.002F;
            // Only n up to 100 px yields at most 0.2. Between 100 px and dpToPx(100), no alpha is
            // set and the last value stays.
            if (dimAlpha <= 0.2F) {
               this.fragment.getBinding().backgroundDialog.setAlpha(dimAlpha);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
