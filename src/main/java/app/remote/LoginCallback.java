/*
 * Bridges a Retrofit login call to a coroutine, resuming the continuation with the returned
 * UserSession.
 */
package app.remote;

import retrofit2.Response;
import retrofit2.Call;

import app.model.UserSession;

import kotlin.coroutines.Continuation;

public final class LoginCallback implements retrofit2.Callback<UserSession> {
   public final Continuation<UserSession> result;

   @Override
   public final void onResponse(Call<UserSession> call, Response<UserSession> response) {
      // The body is the UserSession itself and is passed straight through, so a non-2xx status
      // resolves null.
      this.result.resumeWith(response.body());
   }

   @Override
   public final void onFailure(Call<UserSession> call, Throwable t) {
      // Failures also resolve null, and the throwable is discarded.
      this.result.resumeWith(null);
   }

   public LoginCallback(Continuation result) {
      this.result = result;
   }
}
