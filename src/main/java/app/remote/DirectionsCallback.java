/*
 * Adapts a Retrofit directions call to a coroutine and resumes the continuation with the
 * response's list of LatLngPoint entries.
 */
package app.remote;

import retrofit2.Response;
import retrofit2.Call;

import java.util.ArrayList;

import app.model.LatLngPoint;

import kotlin.coroutines.Continuation;

public final class DirectionsCallback implements retrofit2.Callback<DirectionsResponse> {
   public final Continuation<ArrayList<LatLngPoint>> result;

   @Override
   public final void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
      DirectionsResponse body = response.body();
      // A missing body, which Retrofit also yields for non-2xx statuses, gives null rather than an
      // empty list, so callers must null-check.
      ArrayList<LatLngPoint> points = body != null ? body.getPoints() : null;
      this.result.resumeWith(points);
   }

   @Override
   public final void onFailure(Call<DirectionsResponse> call, Throwable t) {
      // Network or parsing failures resolve null as well, so they look the same as a missing body.
      this.result.resumeWith(null);
   }

   public DirectionsCallback(Continuation result) {
      this.result = result;
   }
}
