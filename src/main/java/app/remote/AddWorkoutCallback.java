package app.remote;

import retrofit2.Response;
import retrofit2.Call;

import app.model.Workout;

import kotlin.coroutines.Continuation;

/**
 * Resolves with body's workout, or null when body is null. A Throwable given to onFailure also resolves
 * null and is not logged.
 */
public final class AddWorkoutCallback implements retrofit2.Callback<WorkoutResponse> {
   public final Continuation<Workout> result;

   @Override
   public final void onResponse(Call<WorkoutResponse> call, Response<WorkoutResponse> response) {
      Continuation<Workout> continuation = this.result;
      WorkoutResponse body = response.body();
      continuation.resumeWith(body != null ? body.getWorkout() : null);
   }

   @Override
   public final void onFailure(Call<WorkoutResponse> call, Throwable t) {
      this.result.resumeWith(null);
   }

   public AddWorkoutCallback(Continuation result) {
      this.result = result;
   }
}
