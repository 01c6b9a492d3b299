package app.drawing;

import java.util.ArrayList;

import app.model.LatLngPoint;
import app.model.RouteStats;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the received list to routeStore. A non-ArrayList argument throws ClassCastException.
 */
public final class RouteListHandler extends Lambda<Unit> implements Function1<ArrayList<LatLngPoint>, Unit> {
   public final RouteStats routeStore;

   @Override
   public final Unit invoke(ArrayList<LatLngPoint> route) {
      ArrayList list = (ArrayList)route;
      this.routeStore.setLineList(list);
      return Unit.INSTANCE;
   }

   public RouteListHandler(RouteStats routeStore) {
      super(1);
      this.routeStore = routeStore;
   }
}
