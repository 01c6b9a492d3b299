/** Stand-in for the Google Maps SDK class Marker (not usable here): a picture pinned to a point of the map; moving or removing it redraws the map. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> layer;
    private final Runnable redraw;
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;

    /** Not in the real API: made by GoogleMap.addMarker, which draws the markers of its layer. */
    public Marker(MarkerOptions options, List<Marker> layer, Runnable redraw) {
        this.layer = layer;
        this.redraw = redraw;
        // A null position is kept and the marker is then skipped when drawing; the SDK refuses to
        // add a marker with no position.
        this.position = options.getPosition();
        this.icon = options.getIcon() != null ? options.getIcon() : BitmapDescriptorFactory.defaultMarker();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
    }

    public void remove() {
        synchronized (layer) {
            layer.remove(this);
        }
        redraw.run();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        redraw.run();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        redraw.run();
    }

    /** Not in the real API (the real one keeps it private): the picture the map draws. */
    public BitmapDescriptor getIconDescriptor() {
        return icon;
    }

    /** Not in the real API: the anchor the map draws the picture at. */
    public float getAnchorU() {
        return anchorU;
    }

    /** Not in the real API: the anchor the map draws the picture at. */
    public float getAnchorV() {
        return anchorV;
    }
}
