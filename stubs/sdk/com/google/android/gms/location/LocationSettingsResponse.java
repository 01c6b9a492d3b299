/** Stand-in for Play services' LocationSettingsResponse (not served / can't run here): the answer that the location settings suit the requests. */
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
