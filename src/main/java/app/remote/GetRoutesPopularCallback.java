package app.remote;

import ee.a0_2;
import ee.b_2;

import java.util.ArrayList;

import app.model.Trail;

import nc.h_2;

/**
 * Same logic as GetRoutesCallback and GetRoutesFeaturesCallback. Resolves with body's routes, or
 * null on a null body or a Throwable.
 */
public final class GetRoutesPopularCallback implements ee.d_2<RoutesResponse> {
   public final nc.d_2<ArrayList<Trail>> $result;

   @Override
   public final void b(b_2<RoutesResponse> call, a0_2<RoutesResponse> response) {
      nc.d_2<ArrayList<Trail>> continuation = this.$result;
      RoutesResponse body = response.b;
      continuation.g(body != null ? body.getRoutes() : null);
   }

   @Override
   public final void a(b_2<RoutesResponse> call, Throwable t) {
      this.$result.g(null);
   }

   public GetRoutesPopularCallback(h_2 result) {
      this.$result = result;
   }
}
