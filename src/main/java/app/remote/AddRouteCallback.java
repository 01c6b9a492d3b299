/*
 * Bridges an enqueued Retrofit route-creation call to a suspended coroutine: Retrofit invokes
 * exactly one of the two methods, and that method resumes the stored continuation once. Both
 * methods also write an error-level log entry under the tag "tr".
 */
package app.remote;

import android.util.Log;

import retrofit2.Response;
import retrofit2.Call;

import app.model.Trail;

import kotlin.coroutines.Continuation;

/**
 * Resolves with the route from body, or null when body is null or when onFailure receives a Throwable.
 */
public final class AddRouteCallback implements retrofit2.Callback<RouteResponse> {
   public final Continuation<Trail> result;

   @Override
   public final void onResponse(Call<RouteResponse> call, Response<RouteResponse> response) {
      // Logged at error level even on this path, so it appears alongside the failure message.
      Log.e("tr", "add route success");
      Continuation<Trail> continuation = this.result;
      // Retrofit returns a null body for non-2xx statuses too, so server errors also resolve null
      // here.
      RouteResponse body = response.body();
      continuation.resumeWith(body != null ? body.getRoute() : null);
   }

   @Override
   public final void onFailure(Call<RouteResponse> call, Throwable t) {
      Log.e("tr", "add route failure");
      // The stack trace goes to standard error, while the caller only receives null.
      t.printStackTrace();
      this.result.resumeWith(null);
   }

   public AddRouteCallback(Continuation result) {
      this.result = result;
   }
}
