package app.remote;

import ee.a0_2;
import ee.b_2;

import app.model.UserSession;

import nc.h_2;

/**
 * No field lookup is needed because body is the UserSession itself. A null body and a Throwable
 * both resolve null.
 */
public final class LoginCallback implements ee.d_2<UserSession> {
   public final nc.d_2<UserSession> $result;

   @Override
   public final void b(b_2<UserSession> call, a0_2<UserSession> response) {
      this.$result.g(response.b);
   }

   @Override
   public final void a(b_2<UserSession> call, Throwable t) {
      this.$result.g(null);
   }

   public LoginCallback(h_2 result) {
      this.$result = result;
   }
}
