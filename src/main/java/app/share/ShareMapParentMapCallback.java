/*
 * Draws the shared route once the page's GoogleMap has finished loading. It reads the map and
 * points from ShareMapParent, then adds the same points in order to one polyline and one bounds
 * box. It adds the line and then moves the camera so the whole route fits.
 */
package app.share;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import app.model.LatLngPoint;

import java.util.ArrayList;

/**
 * Once a share page's map is loaded: the shared route in the page's colour, the camera fitted to
 * it.
 */
public final class ShareMapParentMapCallback implements GoogleMap.OnMapLoadedCallback {
   public final ShareMapParent fragment;

   public ShareMapParentMapCallback(ShareMapParent fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onMapLoaded() {
      GoogleMap map = fragment.googleMap;
      ArrayList<LatLngPoint> points = fragment.getRoutePoints();
      // Returns quietly when there is no map, fewer than two points to join, or the page has left
      // its activity; requireContext and getResources below need an attached fragment.
      if (map == null || points == null || points.size() < 2 || !fragment.isAdded()) {
         return;
      }
      PolylineOptions options = new PolylineOptions();
      options.color(ContextCompat.getColor(fragment.requireContext(), fragment.getTextColorRes()));
      // 4 dp converted to pixels: at density 2.75 that is 11 px.
      options.width(4 * fragment.getResources().getDisplayMetrics().density);
      LatLngBounds.Builder bounds = new LatLngBounds.Builder();
      for (LatLngPoint point : points) {
         LatLng latLng = new LatLng(point.getLat(), point.getLng());
         options.add(latLng);
         bounds.include(latLng);
      }
      map.addPolyline(options);
      // The 60 is padding in pixels around the route. newLatLngBounds needs the map to have its
      // size, which is already the case inside onMapLoaded.
      map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 60));
   }
}
