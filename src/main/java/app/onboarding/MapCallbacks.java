package app.onboarding;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;


import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mibevan.fitness.App;
import com.mibevan.fitness.fragments.MapFragment;

/**
 * onMapLoaded() sets up the map. onMapClick(LatLng) handles a tap on the map, once the instance
 * is registered as the click listener.
 */
public final class MapCallbacks implements GoogleMap.OnMapLoadedCallback, GoogleMap.OnMapClickListener {
    public final MapFragment fragment;

    public MapCallbacks(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public final void onMapLoaded() {
        MapFragment mapFragment = this.fragment;
        GoogleMap map = mapFragment.getGoogleMap();
        // Without a map, nothing is set up and no route is drawn.
        if (map != null) {
            LatLng location = mapFragment.getViewModel().location.getValue();
            // The camera moves only if a location is known, at zoom 15.
            if (location != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15.0f));
            }
            // The next fix brings the camera to the user.
            mapFragment.getViewModel().refreshPending = true;
            // Each time the camera settles, the map's blurred top strip goes to the screen's header.
            map.setOnCameraIdleListener(() -> mapFragment.snapshot(80, new MapSnapshotListener(mapFragment)));
            // This runs 200 ms later on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                MapFragment.MapListener listener = mapFragment.listener;
                if (listener != null) {
                    listener.onPreviewStart();
                }
            }, 200L);
            // A separate instance for clicks, wrapping the same fragment.
            MapCallbacks clickCallbacks = new MapCallbacks(mapFragment);
            // registers the map click listener on the map delegate
            map.setOnMapClickListener(clickCallbacks);
            Log.e("tr", "move drawPolyLine");
            // The route is drawn only after the listeners are registered.
            mapFragment.drawRoute();
        }
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        MapFragment mapFragment = this.fragment;
        FirebaseAnalytics analytics = App.firebaseAnalytics;
        // Logs "map_view" on every tap.
        App.Companion.logEvent("map_view", null);
        ((FrameLayout) mapFragment.getBinding().controlLayout).setVisibility(View.VISIBLE);
        ((ImageView) mapFragment.getBinding().closeButton).setOnClickListener(new app.errors.ClickListener(4, mapFragment));
        // Without a listener, the preview-end notice is skipped, but the map is still refreshed.
        MapFragment.MapListener mapListener = mapFragment.listener;
        if (mapListener != null) {
            mapListener.onPreviewEnd();
        }
        mapFragment.refreshMap();
    }
}
