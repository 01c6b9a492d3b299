package app.remote;

import android.util.Log;

import ee.a0_2;
import ee.b_2;

import app.model.Trail;

import nc.h_2;

/**
 * Resolves with the route from body, or null when body is null or when a receives a Throwable.
 */
public final class AddRouteCallback implements ee.d_2<RouteResponse> {
   public final nc.d_2<Trail> $result;

   @Override
   public final void b(b_2<RouteResponse> call, a0_2<RouteResponse> response) {
      Log.e("tr", "add route success");
      nc.d_2<Trail> continuation = this.$result;
      RouteResponse body = response.b;
      continuation.g(body != null ? body.getRoute() : null);
   }

   @Override
   public final void a(b_2<RouteResponse> call, Throwable t) {
      // Both paths log under tag "tr". Only this one also prints the stack trace.
      Log.e("tr", "add route failure");
      t.printStackTrace();
      this.$result.g(null);
   }

   public AddRouteCallback(h_2 result) {
      this.$result = result;
   }
}
