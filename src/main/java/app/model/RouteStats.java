/*
 * Holds statistics for one route line: distance, elevation, minimum, maximum and a list of points.
 * The numbers default to 0 and the list to null until set.
 */
package app.model;

import java.util.ArrayList;

public final class RouteStats {
    private double distance;
    private double elevation;
    private ArrayList<LatLngPoint> lineList;
    private double max;
    private double min;

    public final double getDistance() {
        return this.distance;
    }

    public final ArrayList<LatLngPoint> getLineList() {
        return this.lineList;
    }

    public final double getMax() {
        return this.max;
    }

    public final double getMin() {
        return this.min;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setElevation(double elevation) {
        this.elevation = elevation;
    }

    /**
     * The list reference is stored as given, so later changes by the caller show through
     * getLineList.
     */
    public final void setLineList(ArrayList<LatLngPoint> lineList) {
        this.lineList = lineList;
    }

    public final void setMax(double max) {
        this.max = max;
    }

    public final void setMin(double min) {
        this.min = min;
    }
}
