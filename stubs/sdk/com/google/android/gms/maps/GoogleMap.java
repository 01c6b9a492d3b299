/** Stand-in for the Google Maps SDK class GoogleMap (not usable here): keeps the polylines, markers, camera and UI settings of a map, draws them on a plain background, converts screen points with Web-Mercator math and calls its listeners. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    private static final int BACKGROUND = 0xfff2efe9;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Runnable redraw;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapClickListener mapClickListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private boolean idlePending;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    GoogleMap(View view) {
        this.view = view;
        this.redraw = view::postInvalidate;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, redraw);
        synchronized (polylines) {
            polylines.add(polyline);
        }
        redraw.run();
        return polyline;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        synchronized (markers) {
            markers.add(marker);
        }
        redraw.run();
        return marker;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public final void animateCamera(CameraUpdate update) {
        // Jumps at once, as moveCamera does, so the move listener fires a single time; the SDK
        // animates and calls it repeatedly while the camera travels.
        applyCamera(update);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    /** Moves at once: the stand-in has no animation, so the callback only hears that it finished. */
    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        applyCamera(update);
        if (callback != null) {
            handler.post(callback::onFinish);
        }
    }

    public final Projection getProjection() {
        // Only target and zoom reach the projection, so tilt and bearing are ignored here; the
        // SDK's projection follows a rotated or tilted camera.
        return new Projection(camera.target, camera.zoom, view.getWidth(), view.getHeight(), density());
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Called once, after the map view has been laid out (at once if it already has been). */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null) {
            whenLaidOut(() -> {
                if (mapLoadedCallback == callback) {
                    mapLoadedCallback = null;
                    callback.onMapLoaded();
                }
            });
        }
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** Hands back, on the main thread, a Bitmap of the view's size with the lines and markers drawn; null before layout. */
    public final void snapshot(SnapshotReadyCallback callback) {
        handler.post(() -> {
            int width = view.getWidth();
            int height = view.getHeight();
            Bitmap bitmap = null;
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                draw(new Canvas(bitmap), width, height);
            }
            callback.onSnapshotReady(bitmap);
        });
    }

    private void applyCamera(CameraUpdate update) {
        setCamera(update.change.apply(camera, view.getWidth(), view.getHeight(), density()));
        scheduleIdle();
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        redraw.run();
        OnCameraMoveListener listener = cameraMoveListener;
        if (listener != null) {
            listener.onCameraMove();
        }
    }

    private void scheduleIdle() {
        if (idlePending) {
            return;
        }
        idlePending = true;
        handler.post(() -> {
            idlePending = false;
            OnCameraIdleListener listener = cameraIdleListener;
            if (listener != null) {
                listener.onCameraIdle();
            }
        });
    }

    /** Runs the task on the main thread once the map view has been laid out. */
    final void whenLaidOut(Runnable task) {
        handler.post(() -> {
            if (view.isLaidOut()) {
                task.run();
                return;
            }
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    handler.post(task);
                }
            });
        });
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** A tap is a map click; a drag pans the camera while scroll gestures are on. */
    final boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                }
                // Only one-finger panning is handled: pinch zoom, double-tap zoom, rotation and
                // tilt never happen in this stub even when their UiSettings switches are on,
                // unlike the SDK.
                if (dragging && uiSettings.isScrollGesturesEnabled()) {
                    Point centre = new Point(Math.round(view.getWidth() / 2f - (event.getX() - lastX)),
                            Math.round(view.getHeight() / 2f - (event.getY() - lastY)));
                    LatLng target = getProjection().fromScreenLocation(centre);
                    setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    scheduleIdle();
                } else {
                    view.performClick();
                    OnMapClickListener listener = mapClickListener;
                    if (listener != null) {
                        listener.onMapClick(getProjection().fromScreenLocation(
                                new Point(Math.round(event.getX()), Math.round(event.getY()))));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    scheduleIdle();
                }
                return true;
            default:
                return true;
        }
    }

    /** Draws the background, then the polylines in the order added, then the markers. */
    final void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(BACKGROUND);
        Projection projection = new Projection(camera.target, camera.zoom, width, height, density());
        List<Polyline> lines;
        synchronized (polylines) {
            lines = new ArrayList<>(polylines);
        }
        for (Polyline line : lines) {
            drawPolyline(canvas, projection, line);
        }
        List<Marker> pins;
        synchronized (markers) {
            pins = new ArrayList<>(markers);
        }
        Context context = view.getContext();
        for (Marker marker : pins) {
            if (marker.getPosition() == null) {
                continue;
            }
            Bitmap icon = marker.getIconDescriptor().toBitmap(context);
            PointF at = projection.toScreen(marker.getPosition());
            canvas.drawBitmap(icon, at.x - marker.getAnchorU() * icon.getWidth(),
                    at.y - marker.getAnchorV() * icon.getHeight(), null);
        }
    }

    private void drawPolyline(Canvas canvas, Projection projection, Polyline line) {
        List<LatLng> points = line.getPoints();
        if (points.size() < 2) {
            return;
        }
        Path path = new Path();
        PointF first = projection.toScreen(points.get(0));
        PointF last = first;
        path.moveTo(first.x, first.y);
        for (int i = 1; i < points.size(); i++) {
            last = projection.toScreen(points.get(i));
            path.lineTo(last.x, last.y);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(line.getColor());
        paint.setStrokeWidth(line.getWidth());
        paint.setStrokeJoin(Paint.Join.ROUND);
        List<PatternItem> pattern = line.getPattern();
        if (pattern != null && !pattern.isEmpty()) {
            applyPattern(paint, pattern);
        }
        canvas.drawPath(path, paint);
        drawCap(canvas, line.getStartCap(), first, line.getWidth());
        drawCap(canvas, line.getEndCap(), last, line.getWidth());
    }

    /** Dashes and dots are drawn stretches, gaps empty ones, in pixels; a dot is a round end as wide as the line. */
    private static void applyPattern(Paint paint, List<PatternItem> pattern) {
        List<Float> intervals = new ArrayList<>();
        for (PatternItem item : pattern) {
            boolean drawn = !(item instanceof Gap);
            // Intervals alternate drawn, empty, drawn, ...; a missing one is a zero-length interval.
            if ((intervals.size() % 2 == 0) != drawn) {
                intervals.add(0f);
            }
            if (item instanceof Dash) {
                intervals.add(((Dash) item).length);
            } else if (item instanceof Gap) {
                intervals.add(((Gap) item).length);
            } else if (item instanceof Dot) {
                intervals.add(0.01f);
                paint.setStrokeCap(Paint.Cap.ROUND);
            }
        }
        if (intervals.size() % 2 == 1) {
            intervals.add(0f);
        }
        float[] lengths = new float[intervals.size()];
        float total = 0f;
        for (int i = 0; i < lengths.length; i++) {
            lengths[i] = intervals.get(i);
            total += lengths[i];
        }
        if (total > 0f) {
            paint.setPathEffect(new DashPathEffect(lengths, 0f));
        }
    }

    /** A custom cap's picture is centred on the line's end, at its own size when the line is refWidth wide. */
    private void drawCap(Canvas canvas, Cap cap, PointF at, float lineWidth) {
        // Only custom caps are drawn; a round or square cap leaves the paint's plain butt end in
        // this stub, while the SDK draws those shapes.
        if (!(cap instanceof CustomCap)) {
            return;
        }
        CustomCap custom = (CustomCap) cap;
        Bitmap picture = custom.bitmapDescriptor.toBitmap(view.getContext());
        float scale = lineWidth / custom.refWidth;
        Matrix matrix = new Matrix();
        matrix.postTranslate(-picture.getWidth() / 2f, -picture.getHeight() / 2f);
        // The picture is scaled but never turned, so an arrowhead keeps its own orientation here;
        // the SDK rotates a custom cap to follow the line's direction.
        matrix.postScale(scale, scale);
        matrix.postTranslate(at.x, at.y);
        canvas.drawBitmap(picture, matrix, null);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
