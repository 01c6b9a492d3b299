/** Stand-in for the Google Maps SDK class Cap (not usable here): how the start or end of a polyline is drawn. */
package com.google.android.gms.maps.model;

public class Cap {
    protected Cap() {
    }
}
