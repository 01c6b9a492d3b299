/** Stand-in for Play services' LocationCallback (not served / can't run here): gets the fixes of a location request. */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
