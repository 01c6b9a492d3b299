/** Stand-in for the Google Maps SDK class CameraUpdateFactory (not usable here): makes camera changes to a point, a point and zoom, or a box fitted into the map view. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    /** Centres the box and takes the largest zoom at which it fits inside the view less padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                        + " Most likely, layout has not yet occurred for the map view.");
            }
            double west = Projection.mercatorX(bounds.southwest.longitude);
            double east = Projection.mercatorX(bounds.northeast.longitude);
            if (east < west) {
                east += 1.0;
            }
            double north = Projection.mercatorY(bounds.northeast.latitude);
            double south = Projection.mercatorY(bounds.southwest.latitude);
            LatLng centre = Projection.fromMercator((west + east) / 2.0, (north + south) / 2.0);
            double base = Projection.worldSize(0f, density);
            double zoomX = zoomToFit(Math.max(1, width - 2 * padding), (east - west) * base);
            double zoomY = zoomToFit(Math.max(1, height - 2 * padding), (south - north) * base);
            // The current tilt is carried over here, unlike Google Maps, whose bounds update sets
            // the tilt to 0 as well as the bearing.
            return new CameraPosition(centre, (float) Math.min(zoomX, zoomY), current.tilt, 0f);
        });
    }

    private static double zoomToFit(double available, double extentAtZoomZero) {
        if (extentAtZoomZero <= 0) {
            return Double.POSITIVE_INFINITY;
        }
        return Math.log(available / extentAtZoomZero) / Math.log(2.0);
    }
}
