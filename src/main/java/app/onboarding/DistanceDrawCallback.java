/*
 * Three-argument callback that writes the min, max and distance it receives into the RouteStats
 * object given at construction, logs the new distance, then runs the completion action. RouteStats
 * is held by reference, so whoever created the callback sees the updates.
 */
package app.onboarding;

import android.util.Log;

import app.model.RouteStats;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;


public final class DistanceDrawCallback extends Lambda<Unit> implements Function3<Double, Double, Double, Unit> {
   public final Function0<Unit> onComplete;
   public final RouteStats routeStats;

   public DistanceDrawCallback(RouteStats routeStats, Function0<Unit> onComplete) {
      // Arity 3 tells the Kotlin Lambda base that invoke takes three arguments.
      super(3);
      this.routeStats = routeStats;
      this.onComplete = onComplete;
   }

   @Override
   public final Unit invoke(Double min, Double max, Double distance) {
      // All three arguments are unboxed before any stats field is written, so a null argument
      // throws NullPointerException and leaves RouteStats unchanged.
      double minValue = ((Number) min).doubleValue();
      double maxValue = ((Number) max).doubleValue();
      double distanceValue = ((Number) distance).doubleValue();
      // All three fields are set before onComplete runs, so the completion handler sees the new
      // stats.
      this.routeStats.setMin(minValue);
      this.routeStats.setMax(maxValue);
      this.routeStats.setDistance(distanceValue);
      StringBuilder message = new StringBuilder();
      message.append("distance draw ");
      message.append(this.routeStats.getDistance());
      Log.e("tr", message.toString());
      this.onComplete.invoke();
      return Unit.INSTANCE;
   }
}
