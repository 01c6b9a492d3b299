package app.onboarding;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.p1_2;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mibevan.fitness.App;
import com.mibevan.fitness.fragments.MapFragment;

/**
 * a() sets up the map. c(LatLng) handles a tap on the map, once the instance is registered as the
 * click listener.
 */
public final class MapCallbacks implements h7.a_2.d_2, h7.a_2.c_2 {
    public final MapFragment fragment;

    public MapCallbacks(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public final void a() {
        MapFragment mapFragment = this.fragment;
        int i = MapFragment.CLASS_INIT;
        h7.a_2 map = mapFragment.map;
        // Without a map, nothing is set up and no route is drawn.
        if (map != null) {
            LatLng location = mapFragment.getViewModel().location.d();
            // The camera moves only if a location is known, at zoom 15.
            if (location != null) {
                map.d(uc.f_2.B(location, 15.0f));
            }
            map.e(new r0.b_2(14, mapFragment));
            // This runs 200 ms later on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new p1_2(13, mapFragment), 200L);
            // A separate instance for clicks, wrapping the same fragment.
            MapCallbacks clickCallbacks = new MapCallbacks(mapFragment);
            // registers the map click listener on the map delegate
            try {
                map.a.E(new h7.l_2(clickCallbacks));
            } catch (RemoteException e) {
                // The RemoteException is rethrown unchecked, so callers of a() need not catch it.
                throw new j7.m_2(e);
            }
            Log.e("tr", "move drawPolyLine");
            // The route is drawn only after the listeners are registered.
            mapFragment.drawRoute();
        }
    }

    @Override
    public final void c(LatLng latLng) {
        MapFragment mapFragment = this.fragment;
        int i = MapFragment.CLASS_INIT;
        FirebaseAnalytics analytics = App.firebaseAnalytics;
        // Logs "map_view" on every tap. Visibility 0 is View.VISIBLE.
        App.Companion.logEvent("map_view", null);
        ((FrameLayout) mapFragment.getBinding().b).setVisibility(0);
        ((ImageView) mapFragment.getBinding().c).setOnClickListener(new t4.e(4, mapFragment));
        // Without a listener, the preview-end notice is skipped, but the map is still refreshed.
        MapFragment.MapListener mapListener = mapFragment.listener;
        if (mapListener != null) {
            mapListener.onPreviewEnd();
        }
        mapFragment.refreshMap();
    }
}
