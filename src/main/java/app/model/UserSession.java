/*
 * Holds an access token, empty by default, and a flag is_new that starts true; neither has a
 * setter here.
 */
package app.model;

public final class UserSession {
    private String accessToken = "";
    private boolean is_new = true;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final boolean isNew() {
        return this.is_new;
    }
}
