/*
 * Handles three buttons of the template screen, chosen by the action code. Action 0 centres the
 * map on the user's location, and any value other than 0 or 1 clicks buttonClose. Action 1 turns
 * the freehand sketch into a map line and switches to edit mode. It projects the sketch's screen
 * points, held in the view model's current route, into coordinates through the map's projection.
 * It stores each coordinate twice, as a LatLng in that route and as a LatLngPoint in a new
 * RouteLines, which is then appended to the fragment's routePoints. If the map is null, the new
 * line is still added but stays empty, and no camera listeners are set.
 */
package app.drawing;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import app.model.LatLngPoint;
import app.model.RouteInfo;
import app.model.RouteLines;
import app.model.RouteStats;
import app.onboarding.MapBaseFragment;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;

/**
 * Three buttons of MapTemplateFragment: action 0 moves the map to the user's location, 1 finishes the
 * drawing, and any other value forwards to buttonNext.
 */
public final class GpsArtClickListener implements View.OnClickListener {
    /**
     * 0, 1 or any other value, read on each click.
     */
    public final int action;
    public final MapTemplateFragment fragment;

    public GpsArtClickListener(MapTemplateFragment mapTemplateFragment, int action) {
        this.action = action;
        this.fragment = mapTemplateFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MapBaseFragment fragment = this.fragment;
                fragment.routeToMyLocation();
                return;
            }
            case 1: {
                MapTemplateFragment fragment = this.fragment;
                // routePoints is created on first use so the first finished drawing has a list to
                // join.
                if (fragment.routePoints == null) {
                    fragment.routePoints = new ArrayList<>();
                }
                RouteLines routeLines = new RouteLines();
                // A fresh RouteStats with an empty list receives the projected points below, so
                // each finish adds a new line rather than extending the last one.
                routeLines.setDrawLine(new RouteStats());
                RouteStats stats = routeLines.getDrawLine();
                if (stats != null) {
                    stats.setLineList(new ArrayList<>());
                }
                RouteStats currentStats = routeLines.getDrawLine();
                if (currentStats != null) {
                    RouteInfo routeInfo = fragment.getViewModel().currentRoute;
                    if (routeInfo != null) {
                        // The route's coordinate list is replaced, not appended to, so coordinates
                        // from an earlier projection are dropped before the points are converted
                        // again.
                        routeInfo.setListLatLng(new ArrayList<>());
                    }
                    RouteInfo drawnRoute = fragment.getViewModel().currentRoute;
                    if (drawnRoute != null) {
                        Iterable<Point> screenPoints = drawnRoute.getListPoints();
                        if (screenPoints != null) {
                            // Converts the drawn screen points into map coordinates.
                            for (Point point : screenPoints) {
                                GoogleMap googleMap = fragment.map;
                                if (googleMap != null) {
                                    // The result depends on the camera at the moment of the click:
                                    // the same pixel gives a different coordinate after a pan or
                                    // zoom.
                                    LatLng latLng = googleMap.getProjection().fromScreenLocation(point);
                                    if (latLng != null) {
                                        RouteInfo targetRoute = fragment.getViewModel().currentRoute;
                                        if (targetRoute != null) {
                                            ArrayList<LatLng> listLatLng = targetRoute.getListLatLng();
                                            if (listLatLng != null) {
                                                listLatLng.add(latLng);
                                            }
                                        }
                                        // The same coordinate is kept a second time, as a
                                        // LatLngPoint in the new line's stats.
                                        LatLngPoint latLngPoint = new LatLngPoint();
                                        latLngPoint.setLat(latLng.latitude);
                                        latLngPoint.setLng(latLng.longitude);
                                        ArrayList<LatLngPoint> points = currentStats.getLineList();
                                        if (points != null) {
                                            points.add(latLngPoint);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ArrayList<RouteLines> listLine = fragment.routePoints;
                if (listLine != null) {
                    // The line is added even when no point was converted, for example with a null
                    // map or an empty sketch.
                    listLine.add(routeLines);
                }
                // Swaps the drawing surface for the edit and scale controls; performClick then
                // runs buttonEditStop's own listener synchronously, before the camera listeners
                // are set.
                fragment.getBinding().layoutDrawing.setVisibility(View.GONE);
                fragment.getBinding().drawingView.setVisibility(View.GONE);
                fragment.getBinding().layoutEdit.setVisibility(View.VISIBLE);
                fragment.getBinding().layoutScale.setVisibility(View.VISIBLE);
                fragment.getBinding().buttonEditStop.performClick();
                GoogleMap map = fragment.map;
                if (map != null) {
                    // The camera listeners are installed only now, so camera moves during drawing
                    // never reach these handlers.
                    map.setOnCameraMoveListener(new CameraMoveHandler(fragment));
                }
                GoogleMap currentMap = fragment.map;
                if (currentMap != null) {
                    currentMap.setOnCameraIdleListener(new CameraIdleHandler(fragment));
                }
                return;
            }
            default: {
                MapTemplateFragment fragment = this.fragment;
                // Delegates to buttonClose's listener, so this button behaves exactly like that
                // one.
                fragment.getBinding().buttonClose.performClick();
                return;
            }
        }
    }
}
