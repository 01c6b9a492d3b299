/*
 * Holds a route to be saved, as plain private fields with getters and setters. name and type start
 * as empty strings rather than null, while points stays null until setPoints is called. The
 * numeric fields start at zero. Every setter stores what it is given without checking it, and
 * setPoints keeps the caller's list rather than a copy.
 */
package app.remote;

import app.model.LatLngPoint;

import java.util.ArrayList;

/** Body of POST /api/routes/add: a drawn route to save. */
public final class RouteEntity {
    private String name = "";
    private double elevation;
    /**
     * An int holds whole units only, so a fractional distance must be rounded or truncated before
     * setDistance.
     */
    private int distance;
    private long date;
    private String type = "";
    private ArrayList<LatLngPoint> points;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final double getElevation() {
        return this.elevation;
    }

    public final void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public final int getDistance() {
        return this.distance;
    }

    public final void setDistance(int distance) {
        this.distance = distance;
    }

    public final long getDate() {
        return this.date;
    }

    public final void setDate(long date) {
        this.date = date;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final ArrayList<LatLngPoint> getPoints() {
        return this.points;
    }

    public final void setPoints(ArrayList<LatLngPoint> points) {
        this.points = points;
    }
}
