/*
 * One holder serves all three route lists. routes is null when the reply omits it.
 */
package app.remote;

import app.model.Trail;

import java.util.ArrayList;

/** Reply of the route lists (my, featured, popular): {"routes": [Trail]}. */
public final class RoutesResponse {
    private ArrayList<Trail> routes;

    public final ArrayList<Trail> getRoutes() {
        return this.routes;
    }
}
