package app.remote;

import ee.a0_2;
import ee.b_2;

import app.model.Workout;

import nc.h_2;

/**
 * Resolves with body's workout, or null when body is null. A Throwable given to a also resolves
 * null and is not logged.
 */
public final class AddWorkoutCallback implements ee.d_2<WorkoutResponse> {
   public final nc.d_2<Workout> $result;

   @Override
   public final void b(b_2<WorkoutResponse> call, a0_2<WorkoutResponse> response) {
      nc.d_2<Workout> continuation = this.$result;
      WorkoutResponse body = response.b;
      continuation.g(body != null ? body.getWorkout() : null);
   }

   @Override
   public final void a(b_2<WorkoutResponse> call, Throwable t) {
      this.$result.g(null);
   }

   public AddWorkoutCallback(h_2 result) {
      this.$result = result;
   }
}
