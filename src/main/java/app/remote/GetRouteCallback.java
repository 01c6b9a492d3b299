/*
 * Resumes a coroutine with the single Trail held in a RouteResponse. The body is unwrapped the
 * same way as in the route-creation callback, but nothing is logged.
 */
package app.remote;

import retrofit2.Response;
import retrofit2.Call;

import app.model.Trail;

import kotlin.coroutines.Continuation;

public final class GetRouteCallback implements retrofit2.Callback<RouteResponse> {
   public final Continuation<Trail> result;

   @Override
   public final void onResponse(Call<RouteResponse> call, Response<RouteResponse> response) {
      Continuation<Trail> continuation = this.result;
      RouteResponse body = response.body();
      // Null covers both a non-2xx status and an empty body.
      continuation.resumeWith(body != null ? body.getRoute() : null);
   }

   @Override
   public final void onFailure(Call<RouteResponse> call, Throwable t) {
      // Failures resolve null, and the throwable is neither logged nor rethrown.
      this.result.resumeWith(null);
   }

   public GetRouteCallback(Continuation result) {
      this.result = result;
   }
}
