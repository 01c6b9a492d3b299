package app.remote;

import ee.a0_2;
import ee.b_2;

import app.model.UserProfile;

import nc.h_2;

/**
 * Resolves with the user returned in body, or null when body is null or a Throwable arrives.
 * GetUserCallback behaves identically.
 */
public final class UpdateUserCallback implements ee.d_2<UserResponse> {
   public final nc.d_2<UserProfile> $result;

   @Override
   public final void b(b_2<UserResponse> call, a0_2<UserResponse> response) {
      nc.d_2<UserProfile> continuation = this.$result;
      UserResponse body = response.b;
      continuation.g(body != null ? body.getUser() : null);
   }

   @Override
   public final void a(b_2<UserResponse> call, Throwable t) {
      this.$result.g(null);
   }

   public UpdateUserCallback(h_2 result) {
      this.$result = result;
   }
}
