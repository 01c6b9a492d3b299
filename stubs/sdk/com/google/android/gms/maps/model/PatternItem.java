/** Stand-in for the Google Maps SDK class PatternItem (not usable here): one step (dash, gap or dot) of a polyline's stroke pattern. */
package com.google.android.gms.maps.model;

/**
 * Holds no type or length, unlike the SDK class.
 */
public class PatternItem {
    PatternItem() {
    }
}
