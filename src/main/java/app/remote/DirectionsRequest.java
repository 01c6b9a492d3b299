/*
 * Holds the points sent for directions. points is null until setPoints runs, and the list is
 * stored as passed, not copied.
 */
package app.remote;

import app.model.LatLngPoint;

import java.util.ArrayList;

/** Body of POST /api/routes/mapbox_directions: {"points": [LatLngPoint]}. */
public final class DirectionsRequest {
    private ArrayList<LatLngPoint> points;

    public final ArrayList<LatLngPoint> getPoints() {
        return this.points;
    }

    public final void setPoints(ArrayList<LatLngPoint> points) {
        this.points = points;
    }
}
