/*
 * Adapts a Retrofit workout-list call to a coroutine, resuming the continuation with the Workout
 * list from the WorkoutsResponse.
 */
package app.remote;

import retrofit2.Response;
import retrofit2.Call;

import app.model.Workout;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public final class GetWorkoutsCallback implements retrofit2.Callback<WorkoutsResponse> {
   public final Continuation<ArrayList<Workout>> result;

   @Override
   public final void onResponse(Call<WorkoutsResponse> call, Response<WorkoutsResponse> response) {
      Continuation<ArrayList<Workout>> continuation = this.result;
      WorkoutsResponse body = response.body();
      // Null, rather than an empty list, marks a missing body. Retrofit gives a missing body for
      // any non-2xx status.
      continuation.resumeWith(body != null ? body.getWorkouts() : null);
   }

   @Override
   public final void onFailure(Call<WorkoutsResponse> call, Throwable t) {
      // A network or parsing failure resolves null too, so null means the list could not be
      // obtained at all.
      this.result.resumeWith(null);
   }

   public GetWorkoutsCallback(Continuation result) {
      this.result = result;
   }
}
