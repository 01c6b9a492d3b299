/*
 * getRoute returns null when the reply carries no route object.
 */
package app.remote;

import app.model.Trail;

/** Reply of POST /api/routes/add and GET /api/routes/{route_id}: {"route": Trail}. */
public final class RouteResponse {
    private Trail route;

    public final Trail getRoute() {
        return this.route;
    }
}
