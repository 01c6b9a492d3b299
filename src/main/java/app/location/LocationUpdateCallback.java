/*
 * Receives fused location batches for its LocationTracker and keeps only the newest fix. The fix
 * is stored and broadcast when it is the first fix, when the previous fix reported a speed above
 * 1, or when the two fixes lie at least 1 metre apart.
 */
package app.location;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallback {
    public final LocationTracker owner;

    public LocationUpdateCallback(LocationTracker locationTracker) {
        owner = locationTracker;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {

        LocationTracker trackerInstance = this.owner;
        StringBuilder tag = new StringBuilder();
        tag.append(trackerInstance.TAG);
        Log.e(tag.toString(), "onLocationResult");
        Location result = null;
        int size = locationResult.getLocations().size();

        // The last entry of the batch is the newest; an empty batch leaves result null, and
        // nothing happens.
        result = size == 0 ? null : locationResult.getLocations().get(size - 1);

        if (result != null) {
            Location lastLocation = this.owner.lastLocation;
            if (lastLocation != null) {
                // Metres between the fixes.
                // The fraction is dropped, so a change smaller than one unit counts as no
                // movement.
                int distance = (int) result.distanceTo(lastLocation);
                float speed = lastLocation.getSpeed();

                // Accept the new fix when the last one was moving or the position changed
                if (speed > 1.0 || distance > 0) {
                    LocationTracker tracker = this.owner;
                    tracker.lastLocation = result;
                    tracker.broadcastLocation();
                }
            }
            // This runs after the comparison, so a first fix is not compared with itself and
            // broadcast twice when its speed exceeds 1.
            if (this.owner.lastLocation == null) {
                LocationTracker firstTracker = this.owner;
                firstTracker.lastLocation = result;
                firstTracker.broadcastLocation();
            }
        }
    }
}
