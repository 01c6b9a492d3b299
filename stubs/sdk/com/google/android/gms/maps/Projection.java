/** Stand-in for the Google Maps SDK class Projection (not usable here): converts between screen pixels and LatLng with Web-Mercator math for one camera (256dp tiles, doubled per zoom level, target at the view's centre). */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final LatLng target;
    private final double scale;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.target = target;
        this.scale = worldSize(zoom, density);
        this.width = width;
        this.height = height;
    }

    /**
     * Tilt and bearing take no part in this conversion, unlike the SDK's projection of a rotated
     * or tilted camera.
     */
    public LatLng fromScreenLocation(Point point) {
        double x = mercatorX(target.longitude) + (point.x - width / 2.0) / scale;
        double y = mercatorY(target.latitude) + (point.y - height / 2.0) / scale;
        return fromMercator(x, Math.max(0.0, Math.min(1.0, y)));
    }

    public Point toScreenLocation(LatLng location) {
        PointF point = toScreen(location);
        return new Point(Math.round(point.x), Math.round(point.y));
    }

    /** Screen position in fractional pixels, for drawing. */
    PointF toScreen(LatLng location) {
        double dx = mercatorX(location.longitude) - mercatorX(target.longitude);
        // The nearer copy of the world is used, so a line across the 180th meridian stays short.
        if (dx > 0.5) {
            dx -= 1.0;
        } else if (dx < -0.5) {
            dx += 1.0;
        }
        double dy = mercatorY(location.latitude) - mercatorY(target.latitude);
        return new PointF((float) (width / 2.0 + dx * scale), (float) (height / 2.0 + dy * scale));
    }

    /** Width of the whole world in pixels at this zoom: 256dp tiles, 2^zoom of them across. */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** 0 at longitude -180, 1 at +180. */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0 at the top of the Mercator square (about 85.05N), 1 at the bottom. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    static LatLng fromMercator(double x, double y) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y))));
        return new LatLng(latitude, x * 360.0 - 180.0);
    }
}
