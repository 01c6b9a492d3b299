// Keeps the library insides that LocationTracker once carried (inlined fused location provider and settings client
// code), kept in a comment. LocationTracker now uses LocationRequest.Builder, SettingsClient and
// FusedLocationProviderClient.removeLocationUpdates.
package app.location;
/*

import android.os.WorkSource;
import d6.p_2;

import f.q_2;

import java.util.ArrayList;

import tc.l_2;

public final class LocationTrackerLibraryParts {
    // From the LocationTracker constructor.
    public void locationTrackerConstructor() {
        int i = g7.d_2.a;
        fusedClient = new b7.d_2(this.context);
        // locationStarted is an instance field that starts false, so every new tracker requests
        // updates; stop() clears it again.
        if (!locationStarted) {
            Log.e(TAG, "initLocation Location service");

            locationStarted = true;
            LocationRequest request = new LocationRequest(102, 3600000L, 600000L, 0L, Long.MAX_VALUE, Long.MAX_VALUE,
                    Integer.MAX_VALUE, 0.0F, true, 3600000L, 0, 0, null, false, new WorkSource(), null);
            // Adjust the request's interval fields directly
            long fastestInterval = request.r;
            long interval = request.q;
            // With the values above, 3600000 / 6 equals 600000, so this branch runs, though r is
            // set again to 50 below.
            if (fastestInterval == interval / 6L) {
                request.r = 16L;
            }
            if (request.x == interval) {
                request.x = 100L;
            }
            // The final values are q 100 and r 50, replacing the hourly values passed to the
            // constructor.
            request.q = 100L;
            request.r = 50L;
            uc.f_2.K(100);
            request.p = 100;
            request.s = 100L;
            locationRequest = request;
            locationCallback = new LocationUpdateCallback(this);
            ArrayList arrayList = new ArrayList();
            LocationRequest locationRequest2 = locationRequest;
            if (locationRequest2 == null) {
                uc.g_2.m("locationRequest");
                throw null;
            }
            arrayList.add(locationRequest2);
            g7.e settingsRequest = new g7.e(arrayList, false, false);
            Context context3 = this.context;
            // Submit a settings check for the request
            c6.d_2 settingsClient = new b7.f_2(context3);
            p_2.a_2 builder = new p_2.a_2<>();
            builder.a = new q_2(5, settingsRequest);
            builder.d = 2426;
            settingsClient.f(0, builder.a());

            b7.d_2 client = fusedClient;
            if (client != null) {
                LocationRequest locationReq = locationRequest;
                if (locationReq == null) {
                    uc.g_2.m("locationRequest");
                    throw null;
                }
                LocationUpdateCallback updateCallback = locationCallback;
                if (updateCallback == null) {
                    uc.g_2.m("locationCallback");
                    throw null;
                }
                // Results are delivered on the main looper, so LocationUpdateCallback runs on the
                // main thread.
                client.g(locationReq, updateCallback, this.context.getMainLooper());
            }
        }
    }

*/
    /**
     * Removes the listener registered under the same callback instance.
     */
/*
    public void stop() {
        this.locationStarted = false;
        c6.d_2 fusedLocationProviderClient = this.fusedClient;
        if (fusedLocationProviderClient != null) {
            LocationUpdateCallback locationUpdateCallback = this.locationCallback;
            if (locationUpdateCallback == null) {
                uc.g_2.m("locationCallback");
                throw null;
            }
            String simpleName = g7.c_2.class.getSimpleName();
            e6.p_2.g("Listener type must not be empty", simpleName);
            fusedLocationProviderClient.d(new d6.i_2.a_2<>(locationUpdateCallback, simpleName), 2418)
                    .g(Runnable::run, uc.r_2.p);
        }
    }
}
*/
