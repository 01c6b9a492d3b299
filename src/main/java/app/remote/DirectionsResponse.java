/*
 * Read-only holder of the reply's points. getPoints returns null when the reply has no points
 * field.
 */
package app.remote;

import app.model.LatLngPoint;

import java.util.ArrayList;

/** Reply of POST /api/routes/mapbox_directions: {"points": [LatLngPoint]}. */
public final class DirectionsResponse {
    private ArrayList<LatLngPoint> points;

    public final ArrayList<LatLngPoint> getPoints() {
        return this.points;
    }
}
