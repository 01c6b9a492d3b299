/** Stand-in for Play services' FusedLocationProviderClient (not served / can't run here): hands requests on to Android's LocationManager (GPS, then network) and passes each fix to the callback as a LocationResult. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    /** The LocationManager listener of each callback, so another client instance can remove it too. */
    private static final Map<LocationCallback, LocationListener> listeners = new IdentityHashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        // High accuracy uses GPS and the network; other priorities the network alone.
        List<String> wanted = new ArrayList<>();
        if (request.priority == Priority.PRIORITY_HIGH_ACCURACY) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        wanted.add(LocationManager.NETWORK_PROVIDER);
        List<String> existing = locationManager.getAllProviders();
        // Each fix arrives alone in its own LocationResult, and the request's minimum update
        // interval and maximum update delay go unused. The fused client can batch several fixes
        // into one result when a maximum delay is set.
        LocationListener listener = location -> callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        boolean registered = false;
        try {
            for (String provider : wanted) {
                if (existing.contains(provider)) {
                    locationManager.requestLocationUpdates(provider, request.intervalMillis, 0f, listener,
                            looper != null ? looper : Looper.getMainLooper());
                    registered = true;
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        if (!registered) {
            return Tasks.forException(new IllegalStateException("No location provider on this device"));
        }
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
