/** Stand-in for the Google Maps SDK class Dash (not usable here): a drawn stretch of a stroke pattern, length in pixels. */
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public final float length;

    public Dash(float length) {
        this.length = Math.max(0f, length);
    }
}
