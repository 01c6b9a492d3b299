/** Stand-in for the Google Maps SDK class SupportMapFragment (not usable here): a Fragment whose view is a plain View showing its GoogleMap, handed to getMapAsync callers on the main thread once the view is laid out. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext());
        GoogleMap created = new GoogleMap(view);
        view.map = created;
        map = created;
        if (!waiting.isEmpty()) {
            created.whenLaidOut(() -> deliver(created));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /**
     * Callbacks here wait until the view is laid out; the SDK can call onMapReady before layout,
     * while the map's size may still be zero.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        GoogleMap current = map;
        if (current != null) {
            current.whenLaidOut(() -> deliver(current));
        }
    }

    private void deliver(GoogleMap ready) {
        // A map whose view was destroyed meanwhile is not handed out; the next view's map is.
        if (ready != map) {
            return;
        }
        List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(ready);
        }
    }

    /** The map's view: draws the map and passes touches to it. */
    private static final class MapView extends View {
        GoogleMap map;

        MapView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas, getWidth(), getHeight());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return map.onTouch(event);
        }
    }
}
