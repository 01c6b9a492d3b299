/*
 * Turns each drag offset reported to it into one resize of the preview dialog. The float delta is
 * wrapped in a DialogHeightAnimator and launched as a coroutine on the main dispatcher, so the
 * layout change runs on the UI thread. DialogTopLayoutRunnable installs this handler as the touch
 * view's listener. topHeight is shared by reference with every animator it launches.
 */
package app.drawing;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DialogDragHandler extends Lambda implements Function1 {
   public final MapTemplatePreviewFragment fragment;
   public final Ref.IntRef topHeight;
   public DialogDragHandler(MapTemplatePreviewFragment f, Ref.IntRef topHeight) {
      super(1);
      this.fragment = f;
      this.topHeight = topHeight;
   }

   @Override
   public final Object invoke(Object delta) {
      // The argument must be a Number, or the cast throws ClassCastException.
      float dy = ((Number)delta).floatValue();
      // A new animator is built for each drag event and given a null continuation; launch binds
      // its own through create.
      DialogHeightAnimator animator = new DialogHeightAnimator(
            this.fragment, this.topHeight, dy, null);
      // Runs the resize on the main dispatcher
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT, animator);

      return Unit.INSTANCE;
   }
}
