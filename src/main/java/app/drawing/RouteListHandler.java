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
public final class RouteListHandler extends Lambda<Unit> implements Function1<ArrayList<ArrayList<LatLngPoint>>, Unit> {
   public final RouteStats routeStore;

   @Override
   public final Unit invoke(ArrayList<ArrayList<LatLngPoint>> route) {
      // simplifyRoutes hands back the list of lists it was given, holding this one stroke.
      ArrayList<LatLngPoint> list = route.get(0);
      this.routeStore.setLineList(list);
      return Unit.INSTANCE;
   }

   public RouteListHandler(RouteStats routeStore) {
      super(1);
      this.routeStore = routeStore;
   }
}
