/*
 * Stateless callback that unboxes its boolean argument and ignores the value. It is used through
 * the shared INSTANCE.
 */
package app.drawing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SkipBooleanHandlerB extends Lambda implements Function1 {
   /**
    * A single shared instance suffices since the handler keeps no state.
    */
   public static final SkipBooleanHandlerB INSTANCE;
   static {
      INSTANCE = new SkipBooleanHandlerB();
   }

   public SkipBooleanHandlerB() {
      super(1);
   }

   @Override
   public final Object invoke(Object b) {
      ((Boolean)b).booleanValue();
      return Unit.INSTANCE;
   }
}
