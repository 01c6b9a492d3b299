/*
 * Serializable latitude and longitude pair held as two doubles with plain accessors; both read 0.0
 * until their setters run.
 */
package app.model;

import java.io.Serializable;

public final class LatLngPoint implements Serializable {

    private double lat;
    private double lng;

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }
}
