/*
 * Requests high-accuracy fused location updates as soon as it is constructed, with delivery on the
 * main looper to a LocationUpdateCallback. That callback stores accepted fixes in lastLocation and
 * calls broadcastLocation. broadcastLocation sends the fix as a broadcast limited to this package
 * and then passes it to the listener. stop clears locationStarted and removes the updates, so it
 * needs the callback that the constructor created.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.WorkSource;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;

import app.home.AuthRepository;

import app.remote.RemoteDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationTracker {

    public final String TAG = "LocationHelper";
    public Context context;
    public Function1<? super Location, Unit> listener;
    public FusedLocationProviderClient fusedClient;
    public LocationRequest locationRequest;

    public LocationTracker(Context context, Function1<? super Location, Unit> listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listener = listener;
        Log.e("LocationHelper", "init " + this);
        AuthRepository repo = new AuthRepository(this.context);
        RemoteDataSource remoteDataSource = new RemoteDataSource(repo);
        fusedClient = LocationServices.getFusedLocationProviderClient(this.context);
        // locationStarted is an instance field and is still false at this point, so this setup
        // runs on each construction.
        if (!locationStarted) {
            Log.e(TAG, "initLocation Location service");

            locationStarted = true;
            // High accuracy, every 100 ms, at most every 50 ms, delivered without batching
            // delay beyond 100 ms.
            LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 100L)
                    .setMinUpdateIntervalMillis(50L)
                    .setMaxUpdateDelayMillis(100L)
                    .build();
            locationRequest = request;
            locationCallback = new LocationUpdateCallback(this);
            LocationRequest checkedRequest = locationRequest;
            // This cannot be null after the assignment above; the Intrinsics call throws before
            // the throw null is reached.
            if (checkedRequest == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationRequest");
                throw null;
            }
            Context settingsContext = this.context;
            // Submit a settings check for the request
            LocationSettingsRequest settingsRequest =
                    new LocationSettingsRequest.Builder().addLocationRequest(checkedRequest).build();
            // The returned task is not observed, so updates are requested right after this without
            // waiting for the settings result.
            LocationServices.getSettingsClient(settingsContext).checkLocationSettings(settingsRequest);

            FusedLocationProviderClient client = fusedClient;
            if (client != null) {
                LocationRequest locationReq = locationRequest;
                if (locationReq == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationRequest");
                    throw null;
                }
                LocationUpdateCallback updateCallback = locationCallback;
                if (updateCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
                    throw null;
                }
                // Passing the main looper makes the client deliver each result on the main thread.
                client.requestLocationUpdates(locationReq, updateCallback, this.context.getMainLooper());
            }
        }
    }

    /**
     * Clears the flag first, then unregisters the same callback object the constructor registered;
     * if no callback is set, it throws instead of returning.
     */
    public void stop() {
        this.locationStarted = false;
        FusedLocationProviderClient fusedLocationProviderClient = this.fusedClient;
        if (fusedLocationProviderClient != null) {
            LocationUpdateCallback locationUpdateCallback = this.locationCallback;
            if (locationUpdateCallback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
                throw null;
            }
            fusedLocationProviderClient.removeLocationUpdates(locationUpdateCallback);
        }
    }

    /**
     * Does nothing until a first fix has been stored. Coordinates go out as double extras, and
     * setPackage limits delivery to receivers in this app.
     */
    public void broadcastLocation() {

        Location location = lastLocation;
        if (location != null) {
            Intent intent = new Intent("update.map.location");
            intent.setPackage(context.getPackageName());
            intent.putExtra("latitude", location.getLatitude());
            intent.putExtra("longitude", location.getLongitude());
            context.sendBroadcast(intent);
            Log.e(TAG, "update broadcast");
            listener.invoke(location);
        }

    }

    /**
     * Read only by the constructor's guard; it is set there and cleared by stop.
     */
    public boolean locationStarted;
    public LocationUpdateCallback locationCallback;
    /**
     * The most recent accepted fix, written by LocationUpdateCallback and read by
     * broadcastLocation; it is null until the first update arrives.
     */
    public Location lastLocation;
}
