package app.model;

import java.util.ArrayList;

/**
 * Stats for one route line. lineList is null until set, and the list passed to setLineList is
 * stored as is, not copied.
 */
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

    public final void setDistance(double d) {
        this.distance = d;
    }

    public final void setElevation(double d) {
        this.elevation = d;
    }

    public final void setLineList(ArrayList<LatLngPoint> arrayList) {
        this.lineList = arrayList;
    }

    public final void setMax(double d) {
        this.max = d;
    }

    public final void setMin(double d) {
        this.min = d;
    }
}
