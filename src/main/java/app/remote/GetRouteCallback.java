package app.remote;

import ee.a0_2;
import ee.b_2;

import app.model.Trail;

import nc.h_2;

/**
 * Resolves with body's route, or null when body is null or a Throwable arrives. The error itself
 * is dropped.
 */
public final class GetRouteCallback implements ee.d_2<RouteResponse> {
   public final nc.d_2<Trail> $result;

   @Override
   public final void b(b_2<RouteResponse> call, a0_2<RouteResponse> response) {
      nc.d_2<Trail> continuation = this.$result;
      RouteResponse body = response.b;
      continuation.g(body != null ? body.getRoute() : null);
   }

   @Override
   public final void a(b_2<RouteResponse> call, Throwable t) {
      this.$result.g(null);
   }

   public GetRouteCallback(h_2 result) {
      this.$result = result;
   }
}
