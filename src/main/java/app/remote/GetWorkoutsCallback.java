package app.remote;

import ee.a0_2;
import ee.b_2;

import app.model.Workout;

import java.util.ArrayList;

import nc.h_2;

/**
 * Resolves with body's workouts list as returned, or null when body is null or a Throwable
 * arrives. The error is dropped.
 */
public final class GetWorkoutsCallback implements ee.d_2<WorkoutsResponse> {
   public final nc.d_2<ArrayList<Workout>> $result;

   @Override
   public final void b(b_2<WorkoutsResponse> call, a0_2<WorkoutsResponse> response) {
      nc.d_2<ArrayList<Workout>> continuation = this.$result;
      WorkoutsResponse body = response.b;
      continuation.g(body != null ? body.getWorkouts() : null);
   }

   @Override
   public final void a(b_2<WorkoutsResponse> call, Throwable t) {
      this.$result.g(null);
   }

   public GetWorkoutsCallback(h_2 result) {
      this.$result = result;
   }
}
