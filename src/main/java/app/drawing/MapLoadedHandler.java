/*
 * The map's load callback can arrive after the fragment has detached. The isAdded check then skips
 * routeToMyLocation, so nothing runs against a fragment that is gone.
 */
package app.drawing;

import com.google.android.gms.maps.GoogleMap;
import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

/** Once the drawing screen's map has loaded, the camera goes to the user's location if known. */
public final class MapLoadedHandler implements GoogleMap.OnMapLoadedCallback {
    public final MapDrawingFragment fragment;

    public MapLoadedHandler(MapDrawingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLoaded() {
        if (fragment.isAdded()) {
            fragment.routeToMyLocation();
        }
    }
}
