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

import com.github.mikephil.charting.charts.LineChart;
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
    public final Object first;
    public final Object second;

    /**
     * Both values are stored uncast. A type that does not match kind or the method called fails
     * with a ClassCastException only when the callback runs.
     */
    public MultiCallback(int above_average_follow_up, Object places_week_status, Object chat_list) {
        kind = above_average_follow_up;
        this.first = places_week_status;
        this.second = chat_list;
    }

    @Override
    public void onSuccess(Object fileDownloadTask) {
        switch (kind) {
            case 0:
                HomeViewModel createsDifferentTypes = (HomeViewModel) first;
                BaseActivity fastestRoute = (BaseActivity) second;
                List readDataResponse = (List) fileDownloadTask;
                Log.e("tr", "dataSources ".concat(String.valueOf(readDataResponse.size())));
                Iterator iterator = readDataResponse.iterator();

                while (iterator.hasNext()) {
                    DataSource dataSource = (DataSource) iterator.next();
                    Log.e("tr", "datatype ".concat(String.valueOf(dataSource.getDataType())));
                    DataType registrationQueueProvider = dataSource.getDataType();
                    DataType stepCountType = DataType.TYPE_STEP_COUNT_DELTA;
                    // Only a step-count source registers, and only while currentRecord is null.
                    // Later sources or repeat deliveries keep the first registration.
                    if (Intrinsics.areEqual(registrationQueueProvider, stepCountType) && createsDifferentTypes.currentRecord == null) {
                        Log.e("tr", "registerFitnessDataListener ");
                        createsDifferentTypes.currentRecord = new StepDataListener(fastestRoute);

                        GoogleSignInAccount pedometers = HomeViewModel.getGoogleAccount(fastestRoute);

                        // Sensor request sampling every 10 seconds
                        SensorRequest request = new SensorRequest.Builder()
                                .setDataSource(dataSource)
                                .setDataType(stepCountType)
                                .setSamplingRate(10, TimeUnit.SECONDS)
                                .build();
                        StepDataListener listener = createsDifferentTypes.currentRecord;
                        Fitness.getSensorsClient(fastestRoute, pedometers).add(request, listener)
                                .addOnCompleteListener(task -> Log.e("tr", "sensor listener " + task.isSuccessful()));
                    }
                }
                return;

            default:
                // Each call handles one month's read result and adds every field value of every
                // data point to that month's steps.
                StepsMonthFragment fastest = (StepsMonthFragment) first;
                app.model.Activity mutableLiveData = (MonthItem) second;
                DataReadResponse readRequest = (DataReadResponse) fileDownloadTask;
                Iterable buckets = readRequest.getBuckets();
                Iterator activitySync = buckets.iterator();

                while (activitySync.hasNext()) {
                    Bucket activityType = (Bucket) activitySync.next();
                    // Null buckets are skipped.
                    if (activityType != null) {
                        Iterable activityName = activityType.getDataSets();
                        Iterator dataSetIterator = activityName.iterator();

                        while (dataSetIterator.hasNext()) {
                            Iterable activityName_1 = ((DataSet) dataSetIterator.next()).getDataPoints();
                            Iterator activitySync_1 = activityName_1.iterator();

                            while (activitySync_1.hasNext()) {
                                DataPoint activity = (DataPoint) activitySync_1.next();
                                Iterable bl = activity.getDataSource().getDataType().getFields();
                                Iterator st = bl.iterator();

                                while (st.hasNext()) {
                                    Field field = (Field) st.next();
                                    mutableLiveData.setSteps(mutableLiveData.getSteps() + activity.getValue(field).asInt());
                                }
                            }
                        }
                    }
                }
                // The chart is drawn once the last month has been read.
                --fastest.monthCount;
                // monthCount must equal the number of reads started. The chart is built only when
                // it reaches exactly zero, so with 12 months it draws on the 12th result. An extra
                // or lost result leaves it undrawn.
                if (fastest.monthCount == 0) {
                    ((LineChart) fastest.getBinding().layoutDates.chart).setData(fastest.buildChartData(fastest.months));
                    ((LineChart) fastest.getBinding().layoutDates.chart).invalidate();
                    // Index of the last month, for example 11 for 12 months. An empty list gives
                    // -1.
                    Highlight mv = new Highlight((float) (fastest.months.size() - 1), 0, fastest.months.size() - 1);
                    ((LineChart) fastest.getBinding().layoutDates.chart).highlightValue(mv, true);
                    return;
                }
                return;
        }
    }

    /**
     * Ignores the completed task's outcome and requests the data sources for the step-count type.
     * The sources go to a new kind-0 MultiCallback holding the same view model and activity.
     */
    @Override
    public void onComplete(Task<Void> completedTask) {
        HomeViewModel viewModel = (HomeViewModel) this.first;
        BaseActivity activity = (BaseActivity) this.second;
        Log.e("tr", "subscribe true");
        Log.e("tr", "findFitnessDataSources ");
        GoogleSignInAccount account = HomeViewModel.getGoogleAccount(activity);
        // One data type and one source type (1 = derived).
        DataSourcesRequest request = new DataSourcesRequest.Builder()
                .setDataTypes(DataType.TYPE_STEP_COUNT_DELTA)
                .setDataSourceTypes(DataSource.TYPE_DERIVED)
                .build();
        Task sourcesTask = Fitness.getSensorsClient(activity, account).findDataSources(request);
        MultiCallback onSources = new MultiCallback(0, viewModel, activity);
        sourcesTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSources);
        sourcesTask.addOnFailureListener(e -> Log.e("tr", "findDataSources failed", e));
    }

    @Override
    public void onMapLoaded() {
        GoogleMap map = (GoogleMap) first;
        MapResultFragment router = (MapResultFragment) second;

        // When the camera settles on the route, the map's blurred top strip goes to the result
        // screen's header.
        map.setOnCameraIdleListener(() -> router.snapshot(80, new ResultMapSnapshotListener(router)));
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        // The delayed runnable is posted to the main looper 200 ms later, whatever thread calls
        // onMapLoaded().
        mainThreadHandler.postDelayed(() -> {
            MapResultFragment.MapResultListener resultListener = router.listener;
            if (resultListener != null) {
                resultListener.onPreviewStart();
            }
        }, 200);

        // A tap on the map ends the preview.
        map.setOnMapClickListener(latLng -> {
            App.Companion.logEvent("map_view", null);
            MapResultFragment.MapResultListener resultListener = router.listener;
            if (resultListener != null) {
                resultListener.onPreviewEnd();
            }
        });
        Workout routeData = router.workout;
        // Width is 3 dp converted to pixels.
        float width = 3 * router.getResources().getDisplayMetrics().density;
        if (routeData != null) {
            ArrayList route = routeData.getPoints();
            if (route != null) {
                // The previous polyline is removed even when the new list is too short to draw.
                Polyline map_for_partial_route = router.getPolyline();
                if (map_for_partial_route != null) {
                    map_for_partial_route.remove();
                }
                // At least two points are needed, so a single point draws nothing.
                if (!route.isEmpty() && route.size() > 1) {
                    Log.e("tr", "points ".concat(String.valueOf(route.size())));
                    PolylineOptions polylineOptions = new PolylineOptions();
                    Resources res = router.getResources();
                    polylineOptions.color(res.getColor(R.color.colorAccent));
                    polylineOptions.width(width);
                    // The bounds cover every point added to the line in the loop below.
                    LatLngBounds.Builder latLngBoundsA = new LatLngBounds.Builder();
                    int polyLine = route.size();
                    for (int i = 0; i < polyLine; i++) {
                        Object polyList = route.get(i);
                        LatLngPoint latLngPoint = (LatLngPoint) polyList;
                        LatLng latLng = new LatLng(latLngPoint.getLat(), latLngPoint.getLng());
                        polylineOptions.add(latLng);
                        latLngBoundsA.include(latLng);
                    }
                    LatLngBounds latLngBounds = latLngBoundsA.build();
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
                    router.setPolyline(map.addPolyline(polylineOptions));
                    CustomCap pattern = new CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.location_start), 10.0F);
                    Polyline routeMap = router.getPolyline();
                    routeMap.setStartCap(pattern);
                    Polyline etRouteMarkerToFinishPosition = router.getPolyline();
                    if (etRouteMarkerToFinishPosition != null) {
                        CustomCap pattern_for_full_route = new CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.finish_icon), 10.0F);
                        etRouteMarkerToFinishPosition.setEndCap(pattern_for_full_route);
                    }
                }
            }
            // Art points are handled separately from the route points, with the same two-point
            // minimum, colour and width.
            ArrayList polyline = routeData.getArtPoints();
            if (polyline != null) {
                Polyline overlayPolyline = router.getOverlayPolyline();
                if (overlayPolyline != null) {
                    overlayPolyline.remove();
                }
                if (!polyline.isEmpty() && polyline.size() > 1) {
                    PolylineOptions options = new PolylineOptions();
                    Resources resources = router.getResources();
                    options.color(resources.getColor(R.color.colorAccent));
                    options.width(width);

                    int size = polyline.size();
                    for (int i = 0; i < size; i++) {
                        Object item = polyline.get(i);
                        LatLngPoint polylineOptions = (LatLngPoint) item;
                        LatLng polylineOverlay = new LatLng(polylineOptions.getLat(), polylineOptions.getLng());
                        options.add(polylineOverlay);
                    }
                    Polyline map_for_overlay_route = map.addPolyline(options);
                    router.setOverlayPolyline(map_for_overlay_route);

                    List<PatternItem> patternItems = Arrays.asList(new Gap(20f), new Dot());
                    Polyline routeOptions = router.getOverlayPolyline();
                    if (routeOptions != null) {
                        routeOptions.setPattern(patternItems);
                    }
                }
            }
        }
    }
}
