/*
 * Handles the answer to a location-permission request. Only kind 5 is acted on, and fine or coarse
 * location is enough. When granted, the activity gets a LocationTracker whose updates go to a
 * LocationUpdateCallback for that same activity.
 */
package app.callback;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import app.home.BaseActivity;
import app.home.LocationUpdateCallback;
import app.location.LocationTracker;

/**
 * Result of a permission request launched by an activity. Kind 5: the location permissions; when
 * granted, location tracking starts and feeds the view model's location.
 */
public final class ResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final int kind;
    public final BaseActivity activity;

    public ResultCallback(int kind, BaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        if (kind != 5) {
            return;
        }
        // Either fine or coarse location is enough to track.
        boolean granted = Boolean.TRUE.equals(result.get("android.permission.ACCESS_FINE_LOCATION"))
                || Boolean.TRUE.equals(result.get("android.permission.ACCESS_COARSE_LOCATION"));
        // The null check keeps a repeated grant from starting a second tracker, so the first one
        // stays in activity.subscription.
        if (granted && activity.subscription == null) {
            activity.subscription = new LocationTracker(activity, new LocationUpdateCallback(activity));
        }
    }
}
