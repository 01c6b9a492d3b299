/*
 * Backs three callbacks with one class: starting live step tracking, totalling monthly steps for a
 * chart, and drawing a workout on a result map. Tracking starts in onComplete, which asks the
 * sensors client for derived step-count sources and hands them to a kind-0 instance. That
 * instance's onSuccess stores a single StepDataListener on the view model and registers it with a
 * sensor request. Any other kind adds a history response's step values into a month item; through
 * the fragment's shared monthCount it draws and highlights the chart when the last month arrives.
 * onMapLoaded sets camera, click and preview hooks, then replaces the route line and the dotted
 * art-point line stored on the fragment.
 */
package app.home;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.model.LatLngPoint;
import app.model.MonthItem;
import app.model.Workout;
import app.cyveno.StepsMonthFragment;
import app.onboarding.ResultMapSnapshotListener;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.github.mikephil.charting.highlight.Highlight;
import com.mibevan.fitness.App;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.mibevan.fitness.R;
import com.mibevan.fitness.fragments.MapResultFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Shared callback implementation; the captured values and the behaviour depend on kind.
public final class MultiCallback implements OnSuccessListener<Object>, OnCompleteListener<Void>,
        GoogleMap.OnMapLoadedCallback {
    /**
     * kind only selects the branch in onSuccess: 0 takes the first case and any other value
     * takes the default. onComplete and onMapLoaded ignore kind and cast first and second to their own
     * fixed types.
     */
    public final int kind;
    /**
     * first and second carry different types per entry point: HomeViewModel and BaseActivity for
     * kind 0 and onComplete, StepsMonthFragment and MonthItem for other kinds, GoogleMap and
     * MapResultFragment for onMapLoaded. A mismatched pair fails with ClassCastException at the
     * cast.
     */
    public final Object first;
    public final Object second;

    public MultiCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 0:
                HomeViewModel viewModel = (HomeViewModel) first;
                BaseActivity baseActivity = (BaseActivity) second;
                // When the call comes from onComplete, the result is the data source list returned
                // by findDataSources; an empty list logs a size of 0 and registers nothing.
                List dataSources = (List) result;
                Log.e("tr", "dataSources ".concat(String.valueOf(dataSources.size())));
                Iterator iterator = dataSources.iterator();

                while (iterator.hasNext()) {
                    DataSource dataSource = (DataSource) iterator.next();
                    Log.e("tr", "datatype ".concat(String.valueOf(dataSource.getDataType())));
                    DataType sourceType = dataSource.getDataType();
                    DataType stepCountType = DataType.TYPE_STEP_COUNT_DELTA;
                    // Only a step-count source registers, and only while stepListener is null.
                    // Later sources or repeat deliveries keep the first registration.
                    if (Intrinsics.areEqual(sourceType, stepCountType) && viewModel.stepListener == null) {
                        Log.e("tr", "registerFitnessDataListener ");
                        // The listener is stored before the add call, so stepListener stays set
                        // whatever the add outcome logged below.
                        viewModel.stepListener = new StepDataListener(baseActivity);

                        GoogleSignInAccount account = HomeViewModel.getGoogleAccount(baseActivity);

                        // Sensor request sampling every 10 seconds
                        SensorRequest request = new SensorRequest.Builder()
                                .setDataSource(dataSource)
                                .setDataType(stepCountType)
                                .setSamplingRate(10, TimeUnit.SECONDS)
                                .build();
                        StepDataListener listener = viewModel.stepListener;
                        // The request and listener go to the sensors client for the same account,
                        // and the task's result is only logged.
                        Fitness.getSensorsClient(baseActivity, account).add(request, listener)
                                .addOnCompleteListener(task -> Log.e("tr", "sensor listener " + task.isSuccessful()));
                    }
                }
                return;

            default:
                // Adds every field value of every data point in every data set of each non-null
                // bucket onto the month's current steps, which are not reset first. For example,
                // points of 1200 and 800 steps on a month at 0 leave it at 2000.
                StepsMonthFragment fragment = (StepsMonthFragment) first;
                app.model.Activity month = (MonthItem) second;
                DataReadResponse response = (DataReadResponse) result;
                Iterable buckets = response.getBuckets();
                Iterator bucketIterator = buckets.iterator();

                while (bucketIterator.hasNext()) {
                    Bucket bucket = (Bucket) bucketIterator.next();
                    if (bucket != null) {
                        Iterable dataSets = bucket.getDataSets();
                        Iterator dataSetIterator = dataSets.iterator();

                        while (dataSetIterator.hasNext()) {
                            Iterable dataPoints = ((DataSet) dataSetIterator.next()).getDataPoints();
                            Iterator pointIterator = dataPoints.iterator();

                            while (pointIterator.hasNext()) {
                                DataPoint dataPoint = (DataPoint) pointIterator.next();
                                // Every field of the point's data type is added, so a type with
                                // more than one field adds each field's int value.
                                Iterable fields = dataPoint.getDataSource().getDataType().getFields();
                                Iterator fieldIterator = fields.iterator();

                                while (fieldIterator.hasNext()) {
                                    Field field = (Field) fieldIterator.next();
                                    month.setSteps(month.getSteps() + dataPoint.getValue(field).asInt());
                                }
                            }
                        }
                    }
                }
                // The chart is drawn once the last month has been read.
                --fragment.monthCount;
                // monthCount is shared by the per-month callbacks and drops once per successful
                // response, even one with no buckets; starting from 3, the chart draws on the
                // third response in whatever order they arrive.
                if (fragment.monthCount == 0) {
                    // buildChartData turns the whole months list into chart data, so every month's
                    // total must be in place by now.
                    fragment.getBinding().layoutDates.chart.setData(fragment.buildChartData(fragment.months));
                    fragment.getBinding().layoutDates.chart.invalidate();
                    // The last month is highlighted: with 12 months x is 11. The true flag makes
                    // the chart call its value-selected listener.
                    Highlight highlight = new Highlight((float) (fragment.months.size() - 1), 0, fragment.months.size() - 1);
                    fragment.getBinding().layoutDates.chart.highlightValue(highlight, true);
                    return;
                }
                return;
        }
    }

    /**
     * Ignores the completed task's outcome and requests the data sources for the step-count type.
     * The sources go to a new kind-0 MultiCallback holding the same view model and baseActivity.
     */
    @Override
    public void onComplete(Task<Void> completedTask) {
        HomeViewModel viewModel = (HomeViewModel) this.first;
        BaseActivity baseActivity = (BaseActivity) this.second;
        Log.e("tr", "subscribe true");
        Log.e("tr", "findFitnessDataSources ");
        GoogleSignInAccount account = HomeViewModel.getGoogleAccount(baseActivity);
        // One data type and one source type (1 = derived).
        DataSourcesRequest request = new DataSourcesRequest.Builder()
                .setDataTypes(DataType.TYPE_STEP_COUNT_DELTA)
                .setDataSourceTypes(DataSource.TYPE_DERIVED)
                .build();
        // Results arrive through the returned task; success is delivered on the main thread and a
        // failure is only logged.
        Task sourcesTask = Fitness.getSensorsClient(baseActivity, account).findDataSources(request);
        // The new instance holds the same view model, so its stepListener check sees any listener
        // registered earlier.
        MultiCallback onSources = new MultiCallback(0, viewModel, baseActivity);
        sourcesTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSources);
        sourcesTask.addOnFailureListener(e -> Log.e("tr", "findDataSources failed", e));
    }

    @Override
    public void onMapLoaded() {
        // The camera idle listener is set before moveCamera below, so fitting the route triggers a
        // snapshot, and each later idle, such as after a pan, triggers another.
        GoogleMap map = (GoogleMap) first;
        MapResultFragment fragment = (MapResultFragment) second;

        // When the camera settles on the route, the map's blurred top strip goes to the result
        // screen's header.
        map.setOnCameraIdleListener(() -> fragment.snapshot(80, new ResultMapSnapshotListener(fragment)));
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        // The delayed runnable is posted to the main looper 200 ms later, whatever thread calls
        // onMapLoaded().
        mainThreadHandler.postDelayed(() -> {
            // The fragment's listener is read when the runnable runs, not when it is posted, so a
            // listener cleared within those 200 ms is skipped.
            MapResultFragment.MapResultListener resultListener = fragment.listener;
            if (resultListener != null) {
                resultListener.onPreviewStart();
            }
        }, 200);

        // A tap on the map ends the preview.
        map.setOnMapClickListener(latLng -> {
            // The event is logged on every tap, even when no listener is set.
            App.Companion.logEvent("map_view", null);
            MapResultFragment.MapResultListener resultListener = fragment.listener;
            if (resultListener != null) {
                resultListener.onPreviewEnd();
            }
        });
        Workout workout = fragment.workout;
        // Line width is 3 density-independent pixels converted to pixels; a density of 2.0 gives
        // 6.
        float width = 3 * fragment.getResources().getDisplayMetrics().density;
        // With no workout nothing is drawn and any existing lines stay on the map.
        if (workout != null) {
            ArrayList route = workout.getPoints();
            if (route != null) {
                // The previous line is removed even when the new list is too short to draw.
                Polyline previousPolyline = fragment.getPolyline();
                if (previousPolyline != null) {
                    previousPolyline.remove();
                }
                // A single point passes the empty check but fails size > 1, so only routes of two
                // or more points are drawn.
                if (!route.isEmpty() && route.size() > 1) {
                    Log.e("tr", "points ".concat(String.valueOf(route.size())));
                    PolylineOptions lineOptions = new PolylineOptions();
                    Resources res = fragment.getResources();
                    lineOptions.color(res.getColor(R.color.colorAccent));
                    lineOptions.width(width);
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    int count = route.size();
                    // Each point goes into the line and also into the bounds used to fit the
                    // camera.
                    for (int i = 0; i < count; i++) {
                        Object item = route.get(i);
                        LatLngPoint latLngPoint = (LatLngPoint) item;
                        LatLng latLng = new LatLng(latLngPoint.getLat(), latLngPoint.getLng());
                        lineOptions.add(latLng);
                        boundsBuilder.include(latLng);
                    }
                    LatLngBounds latLngBounds = boundsBuilder.build();
                    // This overload needs the map laid out, which holds once onMapLoaded runs; 100
                    // is padding in pixels around the route.
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
                    // The new line is stored on the fragment so the next call can remove it before
                    // drawing.
                    fragment.setPolyline(map.addPolyline(lineOptions));
                    // The start and finish bitmaps scale with the stroke width and are drawn at
                    // native size when the stroke is 10 pixels wide.
                    CustomCap startCap = new CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.location_start), 10.0F);
                    Polyline startPolyline = fragment.getPolyline();
                    startPolyline.setStartCap(startCap);
                    Polyline endPolyline = fragment.getPolyline();
                    if (endPolyline != null) {
                        CustomCap endCap = new CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.finish_icon), 10.0F);
                        endPolyline.setEndCap(endCap);
                    }
                }
            }
            // Art points draw a second line independent of the route and do not widen the camera
            // bounds.
            ArrayList artPoints = workout.getArtPoints();
            if (artPoints != null) {
                Polyline overlayPolyline = fragment.getOverlayPolyline();
                if (overlayPolyline != null) {
                    overlayPolyline.remove();
                }
                if (!artPoints.isEmpty() && artPoints.size() > 1) {
                    PolylineOptions options = new PolylineOptions();
                    Resources resources = fragment.getResources();
                    options.color(resources.getColor(R.color.colorAccent));
                    options.width(width);

                    int size = artPoints.size();
                    for (int i = 0; i < size; i++) {
                        Object item = artPoints.get(i);
                        LatLngPoint latLngPoint = (LatLngPoint) item;
                        LatLng latLng = new LatLng(latLngPoint.getLat(), latLngPoint.getLng());
                        options.add(latLng);
                    }
                    // Stored on the fragment like the route line, so the next call removes it.
                    Polyline overlay = map.addPolyline(options);
                    fragment.setOverlayPolyline(overlay);

                    // A 20-pixel gap followed by a dot, repeated along the line, renders it
                    // dotted.
                    List<PatternItem> patternItems = Arrays.asList(new Gap(20f), new Dot());
                    Polyline dottedLine = fragment.getOverlayPolyline();
                    if (dottedLine != null) {
                        dottedLine.setPattern(patternItems);
                    }
                }
            }
        }
    }
}
