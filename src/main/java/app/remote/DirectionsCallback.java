package app.remote;

import ee.a0_2;
import ee.b_2;

import java.util.ArrayList;

import app.model.LatLngPoint;

import nc.h_2;

/**
 * Resolves with body's points list as returned, so an empty list stays distinct from null. Null
 * means a null body or a Throwable.
 */
public final class DirectionsCallback implements ee.d_2<DirectionsResponse> {
   public final nc.d_2<ArrayList<LatLngPoint>> $result;

   @Override
   public final void b(b_2<DirectionsResponse> call, a0_2<DirectionsResponse> response) {
      DirectionsResponse body = response.b;
      ArrayList<LatLngPoint> points = body != null ? body.getPoints() : null;
      this.$result.g(points);
   }

   @Override
   public final void a(b_2<DirectionsResponse> call, Throwable t) {
      this.$result.g(null);
   }

   public DirectionsCallback(h_2 result) {
      this.$result = result;
   }
}
