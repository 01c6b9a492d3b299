package app.remote;

import retrofit2.Response;
import retrofit2.Call;

import kotlin.coroutines.Continuation;

/**
 * Three outcomes: body's isDeleted value, null when body is null, and false when onFailure receives a
 * Throwable.
 */
public final class DeleteRouteCallback implements retrofit2.Callback<DeleteResponse> {
   public final Continuation<Boolean> result;

   @Override
   public final void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
      Continuation<Boolean> continuation = this.result;
      DeleteResponse body = response.body();
      continuation.resumeWith(body != null ? Boolean.valueOf(body.isDeleted()) : null);
   }

   @Override
   public final void onFailure(Call<DeleteResponse> call, Throwable t) {
      this.result.resumeWith(Boolean.valueOf(false));
   }

   public DeleteRouteCallback(Continuation result) {
      this.result = result;
   }
}
