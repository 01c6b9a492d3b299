/*
 * Stateless callback that unboxes its boolean argument and ignores the value. It is used through
 * the shared INSTANCE.
 */
package app.drawing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SkipBooleanHandler extends Lambda implements Function1 {
   /**
    * A single shared instance suffices since the handler keeps no state.
    */
   public static final SkipBooleanHandler INSTANCE;
   static {
      INSTANCE = new SkipBooleanHandler();
   }

   public SkipBooleanHandler() {
      super(1);
   }

   @Override
   public final Object invoke(Object b) {
      ((Boolean)b).booleanValue();
      return Unit.INSTANCE;
   }
}
