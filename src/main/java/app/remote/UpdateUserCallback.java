/*
 * Resumes a coroutine with the updated UserProfile taken from a UserResponse. Its unwrapping
 * matches the user-fetch callback.
 */
package app.remote;

import retrofit2.Response;
import retrofit2.Call;

import app.model.UserProfile;

import kotlin.coroutines.Continuation;

public final class UpdateUserCallback implements retrofit2.Callback<UserResponse> {
   public final Continuation<UserProfile> result;

   @Override
   public final void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
      Continuation<UserProfile> continuation = this.result;
      UserResponse body = response.body();
      // Any response without a body, including non-2xx statuses, resumes with null instead of a
      // profile.
      continuation.resumeWith(body != null ? body.getUser() : null);
   }

   @Override
   public final void onFailure(Call<UserResponse> call, Throwable t) {
      // The throwable is not logged or rethrown, so the caller sees only null.
      this.result.resumeWith(null);
   }

   public UpdateUserCallback(Continuation result) {
      this.result = result;
   }
}
