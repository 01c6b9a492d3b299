/** Stand-in for the Google Maps SDK interface OnMapReadyCallback (not usable here): told when a map fragment's GoogleMap can be used. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
