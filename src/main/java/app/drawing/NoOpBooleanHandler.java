/*
 * Stateless callback that takes a boolean and does nothing with it. It is shared through INSTANCE,
 * which GpsResetHandler passes to redrawWithCheck.
 */
package app.drawing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanHandler extends Lambda implements Function1 {
   /**
    * One instance is enough because the handler holds no state.
    */
   public static final NoOpBooleanHandler INSTANCE;
   static {
      INSTANCE = new NoOpBooleanHandler();
   }

   public NoOpBooleanHandler() {
      super(1);
   }

   @Override
   public final Object invoke(Object isChecked) {
      ((Boolean)isChecked).booleanValue();
      return Unit.INSTANCE;
   }
}
