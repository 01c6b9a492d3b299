package app.remote;

import ee.a0_2;
import ee.b_2;

import nc.h_2;

/**
 * Three outcomes, as for routes: body's isDeleted value, null for a null body, and false for a
 * Throwable.
 */
public final class DeleteWorkoutCallback implements ee.d_2<DeleteResponse> {
   public final nc.d_2<Boolean> $result;

   @Override
   public final void b(b_2<DeleteResponse> call, a0_2<DeleteResponse> response) {
      nc.d_2<Boolean> continuation = this.$result;
      DeleteResponse body = response.b;
      continuation.g(body != null ? Boolean.valueOf(body.isDeleted()) : null);
   }

   @Override
   public final void a(b_2<DeleteResponse> call, Throwable t) {
      this.$result.g(Boolean.valueOf(false));
   }

   public DeleteWorkoutCallback(h_2 result) {
      this.$result = result;
   }
}
