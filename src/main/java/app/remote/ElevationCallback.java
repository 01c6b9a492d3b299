package app.remote;

import ee.a0_2;
import ee.b_2;

import java.util.ArrayList;

import app.model.ElevationHolder;

import nc.h_2;

/**
 * Resolves with body's elevations list as returned, or null when body is null or a Throwable
 * arrives. An empty list stays distinct from null.
 */
public final class ElevationCallback implements ee.d_2<ElevationsResponse> {
   public final nc.d_2<ArrayList<ElevationHolder>> $result;

   @Override
   public final void b(b_2<ElevationsResponse> call, a0_2<ElevationsResponse> response) {
      ElevationsResponse body = response.b;
      ArrayList<ElevationHolder> elevations = body != null ? body.getElevations() : null;
      this.$result.g(elevations);
   }

   @Override
   public final void a(b_2<ElevationsResponse> call, Throwable t) {
      this.$result.g(null);
   }

   public ElevationCallback(h_2 result) {
      this.$result = result;
   }
}
