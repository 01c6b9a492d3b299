/*
 * Writes a loaded trail's date, name, distance and elevation into the preview and wires the
 * delete, start and edit buttons to that trail. It then redraws the trail's points as a capped
 * polyline on the map given at construction and fits the camera to them. That map is used without
 * a null check once a trail has two or more points.
 */
package app.drawing;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.mibevan.fitness.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import androidx.core.content.ContextCompat;

import app.home.ButtonClickListener;
import app.home.ClickListener;
import app.home.DialogClickListener2;
import app.model.LatLngPoint;
import app.model.Trail;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the preview with a loaded trail. A null trail leaves the screen unchanged.
 */
public final class RouteLoadCallback extends Lambda<Unit> implements Function1<Trail, Unit> {
    public final PreviewRouteFragment fragment;
    /**
     * Passed unchanged to the trail's distance and elevation formatters.
     */
    public final boolean isMiles;
    /**
     * Fixed at construction, and used for the camera move and the new polyline.
     */
    public final GoogleMap map;

    public RouteLoadCallback(PreviewRouteFragment previewRouteFragment, boolean isMiles, GoogleMap googleMap) {
        super(1);
        this.fragment = previewRouteFragment;
        this.isMiles = isMiles;
        this.map = googleMap;
    }

    @Override
    public final Unit invoke(Trail trail) {
        if (trail != null) {
            PreviewRouteFragment previewRouteFragment = this.fragment;
            // getDate() is read as epoch milliseconds and formatted as day/month/two-digit year in
            // the device's default time zone.
            previewRouteFragment.getBinding().textDate.setText(new SimpleDateFormat("dd/MM/yy").format(new Date(trail.getDate())));
            previewRouteFragment.getBinding().textRouteName.setText("Your route: " + trail.getName());
            // isMiles selects the units used for distance and elevation.
            previewRouteFragment.getBinding().textDistance.setText(trail.formatDistance(isMiles));
            previewRouteFragment.getBinding().textElevation.setText(trail.formatElevation(isMiles));
            // The listeners are replaced on each call and capture this trail, so a later load
            // points the buttons at the new trail.
            previewRouteFragment.getBinding().buttonDelete.setOnClickListener(new ButtonClickListener(5, previewRouteFragment, trail));
            previewRouteFragment.getBinding().buttonStart.setOnClickListener(new ClickListener(6, trail, previewRouteFragment));
        }
        if (trail != null) {
            PreviewRouteFragment previewRouteFragment = this.fragment;
            GoogleMap googleMap = this.map;
            ArrayList<LatLngPoint> list = trail.getPoints();
            if (list != null) {
                // Share is wired for any non-null point list, even one with fewer than two points.
                previewRouteFragment.getBinding().buttonEdit.setOnClickListener(new DialogClickListener2(previewRouteFragment, list, trail, 5));
                // The old line is removed even when the new list has fewer than two points, which
                // leaves the map with no route.
                Polyline oldLine = previewRouteFragment.routePolyline;
                if (oldLine != null) {
                    oldLine.remove();
                }
                // Two or more points are required, so with one point or none no line is drawn and
                // the camera does not move.
                if (!list.isEmpty() && list.size() > 1) {
                    PolylineOptions lineOptions = new PolylineOptions();
                    lineOptions.color(ContextCompat.getColor(previewRouteFragment.requireContext(), R.color.colorAccent));
                    // The width is 10 px as given, with no dp conversion.
                    lineOptions.width(10.0f);
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        LatLngPoint latLngPoint = list.get(i);
                        LatLng latLng = new LatLng(latLngPoint.getLat(), latLngPoint.getLng());
                        lineOptions.add(latLng);
                        boundsBuilder.include(latLng);
                    }
                    // The camera jumps at once with 100 px padding before the line is added, so
                    // the map view must already be laid out when this runs.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));
                    previewRouteFragment.routePolyline = googleMap.addPolyline(lineOptions);
                    Polyline newLine = previewRouteFragment.routePolyline;
                    newLine.setStartCap(new CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.location_start), 10.0f));
                    Polyline line = previewRouteFragment.routePolyline;
                    if (line != null) {
                        line.setEndCap(new CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.finish_icon), 10.0f));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
