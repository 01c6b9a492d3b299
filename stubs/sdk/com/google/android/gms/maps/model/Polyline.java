/** Stand-in for the Google Maps SDK class Polyline (not usable here): a line on the map; changing or removing it redraws the map. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no id, visibility, z-index, geodesic or tag accessors, unlike the SDK class.
 */
public final class Polyline {
    private final List<Polyline> layer;
    private final Runnable redraw;
    private List<LatLng> points;
    private int color;
    private float width;
    private Cap startCap;
    private Cap endCap;
    private List<PatternItem> pattern;

    /** Not in the real API: made by GoogleMap.addPolyline, which draws the lines of its layer. */
    public Polyline(PolylineOptions options, List<Polyline> layer, Runnable redraw) {
        this.layer = layer;
        this.redraw = redraw;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        this.startCap = options.getStartCap();
        this.endCap = options.getEndCap();
        this.pattern = options.getPattern();
    }

    public void remove() {
        synchronized (layer) {
            layer.remove(this);
        }
        redraw.run();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        redraw.run();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        redraw.run();
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        redraw.run();
    }

    public Cap getStartCap() {
        return startCap;
    }

    public void setStartCap(Cap startCap) {
        this.startCap = startCap;
        redraw.run();
    }

    public Cap getEndCap() {
        return endCap;
    }

    public void setEndCap(Cap endCap) {
        this.endCap = endCap;
        redraw.run();
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public void setPattern(List<PatternItem> pattern) {
        this.pattern = pattern;
        redraw.run();
    }
}
