/** Stand-in for the Google Maps SDK class Dot (not usable here): a round dot, as wide as the line, in a stroke pattern. */
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
    public Dot() {
    }
}
