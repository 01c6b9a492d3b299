package app.drawing;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.mibevan.fitness.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.home.ClickListener;
import app.home.ClickListener2;
import app.home.DialogClickListener2;
import app.model.LatLngPoint;
import app.model.Trail;
import h7.GoogleMapWrapper;
import j7.IconOptions;
import j7.LineOptions;
import j7.RouteController;
import tc.Function1;
import uc.Lambda;
import uc.MapHelper;
import uc.UnitConfig;

/**
 * Fills the preview with a loaded trail. A null result leaves the screen unchanged.
 */
public final class RouteLoadCallback extends Lambda implements Function1 {
    public final PreviewRouteFragment fragment;
    public final UnitConfig config;
    public final GoogleMapWrapper map;

    public RouteLoadCallback(PreviewRouteFragment previewRouteFragment, UnitConfig unitConfig, GoogleMapWrapper googleMapWrapper) {
        super(1);
        this.fragment = previewRouteFragment;
        this.config = unitConfig;
        this.map = googleMapWrapper;
    }

    @Override
    public final Object invoke(Object result) {
        Trail trail = (Trail) result;
        if (trail != null) {
            PreviewRouteFragment previewRouteFragment = this.fragment;
            UnitConfig unitConfig = this.config;
            // getDate() is read as epoch milliseconds and shown in the default time zone, e.g.
            // "05/03/24".
            previewRouteFragment.getBinding().textDate.setText(new SimpleDateFormat("dd/MM/yy").format(new Date(trail.getDate())));
            previewRouteFragment.getBinding().textRouteName.setText("Your route: " + trail.getName());
            // unitConfig.value selects the units used for distance and elevation.
            previewRouteFragment.getBinding().textDistance.setText(trail.formatDistance(unitConfig.value));
            previewRouteFragment.getBinding().textElevation.setText(trail.formatElevation(unitConfig.value));
            previewRouteFragment.getBinding().buttonEdit.setOnClickListener(new ClickListener2(5, previewRouteFragment, trail));
            previewRouteFragment.getBinding().buttonDelete.setOnClickListener(new ClickListener(6, trail, previewRouteFragment));
        }
        if (trail != null) {
            PreviewRouteFragment previewRouteFragment = this.fragment;
            GoogleMapWrapper googleMapWrapper = this.map;
            ArrayList<LatLngPoint> list = trail.getPoints();
            if (list != null) {
                // Start is wired for any non-null point list, even one with fewer than two points.
                previewRouteFragment.getBinding().buttonStart.setOnClickListener(new DialogClickListener2(previewRouteFragment, list, trail, 5));
                RouteController routeController = previewRouteFragment.routePolyline;
                // The old line is removed before the size check, so a trail with fewer than two
                // points shows no line.
                if (routeController != null) {
                    routeController.remove();
                }
                // A line needs at least two points. With fewer, no line is drawn and the camera
                // stays where it is.
                if (!list.isEmpty() && list.size() > 1) {
                    LineOptions lineOptions = new LineOptions();
                    lineOptions.color = previewRouteFragment.getResources().getColor(R.color.colorAccent);
                    lineOptions.width = 10.0f;
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        LatLngPoint latLngPoint = list.get(i);
                        LatLng latLng = new LatLng(latLngPoint.getLat(), latLngPoint.getLng());
                        lineOptions.add(latLng);
                        boundsBuilder.include(latLng);
                    }
                    // The camera is moved before the line is added, framing all points with a
                    // padding of 100.
                    googleMapWrapper.moveCamera(MapHelper.boundsUpdate(boundsBuilder.build(), 100));
                    previewRouteFragment.routePolyline = googleMapWrapper.addPolyline(lineOptions);
                    RouteController routeController2 = previewRouteFragment.routePolyline;
                    routeController2.setStartCap(new IconOptions(MapHelper.iconFromResource(R.mipmap.location_start), 10.0f));
                    RouteController routeController3 = previewRouteFragment.routePolyline;
                    if (routeController3 != null) {
                        routeController3.setEndCap(new IconOptions(MapHelper.iconFromResource(R.mipmap.finish_icon), 10.0f));
                    }
                }
            }
        }
        return core.Unit.INSTANCE;
    }
}
