package app.drawing;

import java.util.ArrayList;

import app.model.RouteStats;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the received list to routeStore. A non-ArrayList argument throws ClassCastException.
 */
public final class RouteListHandler extends Lambda implements Function1 {
   public final RouteStats routeStore;

   @Override
   public final Object invoke(Object route) {
      ArrayList list = (ArrayList)route;
      this.routeStore.setLineList(list);
      return Unit.INSTANCE;
   }

   public RouteListHandler(RouteStats routeStore) {
      super(1);
      this.routeStore = routeStore;
   }
}
