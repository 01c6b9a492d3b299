/*
 * Callback that passes a received list of points to its RouteStats through setLineList. It holds
 * no other state.
 */
package app.drawing;

import java.util.ArrayList;

import app.model.LatLngPoint;
import app.model.RouteStats;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the received list to stats. A non-ArrayList argument throws ClassCastException.
 */
public final class RouteListHandler extends Lambda<Unit> implements Function1<ArrayList<LatLngPoint>, Unit> {
   public final RouteStats stats;

   @Override
   public final Unit invoke(ArrayList<LatLngPoint> points) {
      ArrayList list = (ArrayList)points;
      // No copy is made here; the caller's list object itself goes to setLineList.
      this.stats.setLineList(list);
      return Unit.INSTANCE;
   }

   public RouteListHandler(RouteStats stats) {
      super(1);
      this.stats = stats;
   }
}
