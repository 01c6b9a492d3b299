/*
 * Resumes a suspended coroutine with the result of a delete request: the body's isDeleted flag,
 * null when there is no body (including non-2xx statuses), or false on a transport failure.
 */
package app.remote;

import retrofit2.Response;
import retrofit2.Call;

import kotlin.coroutines.Continuation;

public final class DeleteWorkoutCallback implements retrofit2.Callback<DeleteResponse> {
   public final Continuation<Boolean> result;

   @Override
   public final void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
      Continuation<Boolean> continuation = this.result;
      DeleteResponse body = response.body();
      // A body reporting false resumes with false, the same value a failure gives.
      continuation.resumeWith(body != null ? Boolean.valueOf(body.isDeleted()) : null);
   }

   @Override
   public final void onFailure(Call<DeleteResponse> call, Throwable t) {
      this.result.resumeWith(Boolean.valueOf(false));
   }

   public DeleteWorkoutCallback(Continuation result) {
      this.result = result;
   }
}
