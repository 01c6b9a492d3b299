/** Stand-in for the Google Maps SDK class Gap (not usable here): an empty stretch of a stroke pattern, length in pixels. */
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public final float length;

    public Gap(float length) {
        this.length = Math.max(0f, length);
    }
}
