/*
 * Bridges a Retrofit call returning RoutesResponse to a suspended coroutine, resuming it with the
 * body's Trail list or with null.
 */
package app.remote;

import retrofit2.Response;
import retrofit2.Call;

import java.util.ArrayList;

import app.model.Trail;

import kotlin.coroutines.Continuation;

public final class GetRoutesPopularCallback implements retrofit2.Callback<RoutesResponse> {
   public final Continuation<ArrayList<Trail>> result;

   @Override
   public final void onResponse(Call<RoutesResponse> call, Response<RoutesResponse> response) {
      Continuation<ArrayList<Trail>> continuation = this.result;
      RoutesResponse body = response.body();
      // getRoutes is only called when a body exists. A non-2xx status leaves the body null, so the
      // result is null.
      continuation.resumeWith(body != null ? body.getRoutes() : null);
   }

   @Override
   public final void onFailure(Call<RoutesResponse> call, Throwable t) {
      // Failure resolves null without logging, the same value an empty response gives.
      this.result.resumeWith(null);
   }

   public GetRoutesPopularCallback(Continuation result) {
      this.result = result;
   }
}
