/*
 * Adapts a Retrofit elevation lookup to a coroutine and resumes the continuation with the
 * response's list of ElevationHolder values.
 */
package app.remote;

import retrofit2.Response;
import retrofit2.Call;

import java.util.ArrayList;

import app.model.ElevationHolder;

import kotlin.coroutines.Continuation;

public final class ElevationCallback implements retrofit2.Callback<ElevationsResponse> {
   public final Continuation<ArrayList<ElevationHolder>> result;

   @Override
   public final void onResponse(Call<ElevationsResponse> call, Response<ElevationsResponse> response) {
      ElevationsResponse body = response.body();
      // Null stands for an absent body, which includes any non-2xx response. An empty list would
      // mean the server answered with no elevations.
      ArrayList<ElevationHolder> elevations = body != null ? body.getElevations() : null;
      this.result.resumeWith(elevations);
   }

   @Override
   public final void onFailure(Call<ElevationsResponse> call, Throwable t) {
      // The throwable is discarded, and the caller receives the same null as for a missing body.
      this.result.resumeWith(null);
   }

   public ElevationCallback(Continuation result) {
      this.result = result;
   }
}
