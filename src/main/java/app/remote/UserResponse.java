/*
 * getUser returns null when the reply has no user object, because the field has no default.
 */
package app.remote;

import app.model.UserProfile;

/** Reply of GET and POST /api/users/me: {"user": UserProfile}. */
public final class UserResponse {
    private UserProfile user;

    public final UserProfile getUser() {
        return this.user;
    }
}
