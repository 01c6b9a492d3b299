// Keeps the library insides that MultiCallback once carried (inlined Google Fit, Google Maps, Play services Tasks,
// datatransport SQLite store and Facebook app-events code: branches of a merged listener class), kept in a comment.
package app.home;
/*

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.widget.p1_2;

public final class MultiCallbackLibraryParts {
    // From MultiCallback: apply (datatransport event store), c (Facebook app events), b (event fan-out).
    @Override
    public Object apply(Object objItem) {
        switch (kind) {
            case 0:
                n1.a_2 helper = (n1.a_2) objItem;
                helper.s(null);
                throw null;

            default:
                // The passed database only resolves the context id. The existence query runs on
                // store.d(), not on that database.
                p5.k_2 store = (p5.k_2) first;
                k5.k_2 persistedEvent = (k5.k_2) second;
                SQLiteDatabase database = (SQLiteDatabase) objItem;
                Long contextId = p5.k_2.e(database, persistedEvent);
                // A null id returns false without running the query.
                if (contextId == null) {
                    return false;
                } else {
                    SQLiteDatabase db = store.d();
                    // LIMIT 1 stops at the first matching row, since only existence matters.
                    return p5.k_2.C(db.rawQuery(
                            "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                            new String[]{contextId.toString()}), new j1.b_2(9));
                }
        }
    }

    public void c() {
        j4.p_2 appSettings = (j4.p_2) first;
        String appId = (String) second;
        // Each guarded block runs only while o4.a_2.b returns false for its class or instance. Any
        // Throwable inside goes to o4.a_2.a instead of escaping c().
        if (!o4.a_2.b(x3.b_2.class)) {
            try {
                // This stays false if the t3.m0_2 block is skipped or throws, and then nothing is
                // started below.
                boolean userSettingEnabled = false;
                // A null appSettings counts as disabled.
                boolean settingsEnabled = appSettings != null && appSettings.g;
                if (!o4.a_2.b(t3.m0_2.class)) {
                    try {
                        t3.m0_2.a.d();
                        userSettingEnabled = t3.m0_2.h.a();
                    } catch (Throwable throwable) {
                        o4.a_2.a(t3.m0_2.class, throwable);
                    }
                }
                if (settingsEnabled && userSettingEnabled) {
                    x3.b_2 manager = x3.b_2.a;
                    if (!o4.a_2.b(manager)) {
                        try {
                            // Started at most once.
                            if (!x3.b_2.h) {
                                // The flag is set before the task is queued, so a repeat call
                                // never queues a second one, even if execute throws.
                                x3.b_2.h = true;
                                t3.s_2.c().execute(new androidx.activity.b_2(4, appId));
                            }
                        } catch (Throwable throwable) {
                            o4.a_2.a(manager, throwable);
                        }
                    }
                }
            } catch (Throwable throwable) {
                o4.a_2.a(x3.b_2.class, throwable);
            }
        }
    }

*/
    /**
     * The same event goes to first, then to second. An exception from first keeps second from
     * getting it.
     */
/*
    @Override
    public void b(da.b_2 event) {
        ((da.a_2.a_3) first).b(event);
        ((da.a_2.a_3) second).b(event);
    }

    // From MultiCallback.d, kind 0: the step sensor registration, now SensorsClient.add(SensorRequest, listener).
    @Override
    public void d(Object fileDownloadTask) {
        switch (kind) {
            case 0:
                HomeViewModel createsDifferentTypes = (HomeViewModel) first;
                BaseActivity fastestRoute = (BaseActivity) second;
                List readDataResponse = (List) fileDownloadTask;
                Log.e("tr", "dataSources ".concat(String.valueOf(readDataResponse.size())));
                Iterator iterator = readDataResponse.iterator();

                while (iterator.hasNext()) {
                    q6.a_2 dataSource = (q6.a_2) iterator.next();
                    Log.e("tr", "datatype ".concat(String.valueOf(dataSource.p)));
                    DataType registrationQueueProvider = dataSource.p;
                    DataType stepCountType = DataType.t;
                    // Only a step-count source registers, and only while currentRecord is null.
                    // Later sources or repeat deliveries keep the first registration.
                    if (Intrinsics.areEqual(registrationQueueProvider, stepCountType) && createsDifferentTypes.currentRecord == null) {
                        Log.e("tr", "registerFitnessDataListener ");
                        createsDifferentTypes.currentRecord = new StepDataListener(fastestRoute);

                        GoogleSignInAccount pedometers = HomeViewModel.getGoogleAccount(fastestRoute);

                        c6.d_2 fitnessClient = new p6.f_2(fastestRoute, new p6.h_2(fastestRoute, pedometers));

                        // Sensor request sampling every 10 seconds
                        r6.d_2.a_2 requestBuilder = new r6.d_2.a_2();
                        requestBuilder.a = dataSource;
                        requestBuilder.b = stepCountType;
                        // 10 seconds is 10,000,000 microseconds, so d below becomes 5,000,000.
                        requestBuilder.c = TimeUnit.SECONDS.toMicros(10);
                        requestBuilder.d = requestBuilder.c / 2L;
                        // Both source and type are set, and the source's type equals stepCountType
                        // by the check above, so both checks pass.
                        e6.p_2.k(requestBuilder.a != null || requestBuilder.b != null,
                                "Must call setDataSource() or setDataType()");
                        DataType dt = requestBuilder.b;
                        q6.a_2 ds = requestBuilder.a;
                        e6.p_2.k(dt == null || ds == null || dt.equals(ds.p),
                                "Specified data type is incompatible with specified data source");
                        r6.d_2 request = new r6.d_2(requestBuilder);

                        StepDataListener listener = createsDifferentTypes.currentRecord;
                        String listenerType = r6.c_2.class.getSimpleName();
                        Looper looper = fitnessClient.f;
                        // currentRecord is already set at this point, so throwing here leaves it
                        // non-null and later deliveries skip registration.
                        if (looper == null) {
                            throw new NullPointerException("Looper must not be null");
                        }
                        d6.i_2 manger = new d6.i_2<>(looper, listener, listenerType);
                        d6.m_2.a_2 registration = new d6.m_2.a_2<>();
                        registration.c = manger;
                        registration.a = new androidx.appcompat.widget.m_2(manger, request, 11);
                        registration.b = new f.q_2(4, manger, 0);

                        fitnessClient.c(registration.a()).c(new j1.a_2(16));
                    }
                }
                return;
        }
    }

*/
    /**
     * Ignores the completed task's outcome and requests the data sources for the step-count type.
     * The sources go to a new kind-0 MultiCallback holding the same view model and activity.
     */
/*
    @Override
    public void onComplete(p7.l_2 completedTask) {
        HomeViewModel viewModel = (HomeViewModel) this.first;
        BaseActivity activity = (BaseActivity) this.second;
        Log.e("tr", "subscribe true");
        Log.e("tr", "findFitnessDataSources ");
        GoogleSignInAccount account = HomeViewModel.getGoogleAccount(activity);
        c6.d_2 fitnessClient = new p6.f_2(activity, new p6.h_2(activity, account));
        r6.b_2.a_2 requestBuilder = new r6.b_2.a_2();
        requestBuilder.a = Arrays.asList(new DataType[]{DataType.t});
        // One source type, value 1. Together with the single data type this keeps both lists
        // non-empty, so the checks below pass.
        int[] sourceTypes = {1};
        requestBuilder.b = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            int sourceType = sourceTypes[i];
            requestBuilder.b.add(Integer.valueOf(sourceType));
        }
        e6.p_2.k(!requestBuilder.a.isEmpty(), "Must add at least one data type");
        e6.p_2.k(!requestBuilder.b.isEmpty(), "Must add at least one data source type");
        r6.b_2 request = new r6.b_2(requestBuilder.a, requestBuilder.b, false, null);
        d6.f0_2 apiManager = fitnessClient.h;
        a7.o0_2 call = new a7.o0_2(apiManager, request);
        apiManager.b.e(0, call);
        p7.a0_2 sourcesTask = e6.o_2.a(call, z8.a_2.k0);
        MultiCallback onSources = new MultiCallback(0, viewModel, activity);
        sourcesTask.e(p7.n_2.a, onSources);
        sourcesTask.s(new ba.b_2(20));
    }

    @Override
    public void e(Exception exception) {
        // Exactly one of task.c or task.d is called: c with a non-null exception, otherwise d with
        // connectResult.
        p7.m_2 task = (p7.m_2) first;
        k9.x_2 connectResult = (k9.x_2) second;
        if (exception != null) {
            task.c(exception);
        } else {
            task.d(connectResult);
        }
    }

    // From MultiCallback.a, now onMapLoaded: the map listener and polyline calls through the Maps delegate.
    @Override
    public void a() {
        h7.a_2 map = (h7.a_2) first;
        MapResultFragment router = (MapResultFragment) second;

        map.e(new r0.b_2(15, router));
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        // The delayed runnable is posted to the main looper 200 ms later, whatever thread calls
        // a().
        mainThreadHandler.postDelayed(new p1_2(14, router), 200);

        j1.q_2 clickListener = new j1.q_2(7, router);
        try {
            h7.l_2 listenerWrapper = new h7.l_2(clickListener);
            map.a.E(listenerWrapper);
        } catch (RemoteException remoteException) {
            // Rethrown unchecked, so no route is drawn after a failure here.
            throw new j7.m_2(remoteException);
        }
        Workout routeData = router.workout;
        if (routeData != null) {
            ArrayList route = routeData.getPoints();
            if (route != null) {
                // The previous polyline goes through b() even when the new list is too short to
                // draw.
                j7.j_2 map_for_partial_route = router.polyline;
                if (map_for_partial_route != null) {
                    map_for_partial_route.b();
                }
                // At least two points are needed, so a single point draws nothing.
                if (!route.isEmpty() && route.size() > 1) {
                    Log.e("tr", "points ".concat(String.valueOf(route.size())));
                    j7.k_2 polylineOptions = new j7.k_2();
                    Resources res = router.getResources();
                    polylineOptions.r = res.getColor(R.color.colorAccent);
                    // Width is 3 dp converted to pixels.
                    polylineOptions.q = router.dpToPx(3);
                    // The bounds cover every point added to the line in the loop below.
                    LatLngBounds.a_2 latLngBoundsA = new LatLngBounds.a_2();
                    int polyLine = route.size();
                    for (int i = 0; i < polyLine; i++) {
                        Object polyList = route.get(i);
                        LatLngPoint latLngPoint = (LatLngPoint) polyList;
                        LatLng latLng = new LatLng(latLngPoint.getLat(), latLngPoint.getLng());
                        polylineOptions.C(latLng);
                        latLngBoundsA.b(latLng);
                    }
                    LatLngBounds latLngBounds = latLngBoundsA.a();
                    map.b(uc.f_2.A(latLngBounds, 100));
                    router.polyline = map.a(polylineOptions);
                    j7.d_2 pattern = new j7.d_2(uc.f_2.s(R.mipmap.location_start), 10.0F);
                    j7.j_2 routeMap = router.polyline;
                    routeMap.d(pattern);
                    j7.j_2 etRouteMarkerToFinishPosition = router.polyline;
                    if (etRouteMarkerToFinishPosition != null) {
                        j7.d_2 pattern_for_full_route = new j7.d_2(uc.f_2.s(R.mipmap.finish_icon), 10.0F);
                        etRouteMarkerToFinishPosition.c(pattern_for_full_route);
                    }
                }
            }
            // Art points are handled separately from the route points, with the same two-point
            // minimum, colour and width.
            ArrayList polyline = routeData.getArtPoints();
            if (polyline != null) {
                j7.j_2 overlayPolyline = router.overlayPolyline;
                if (overlayPolyline != null) {
                    overlayPolyline.b();
                }
                if (!polyline.isEmpty() && polyline.size() > 1) {
                    j7.k_2 options = new j7.k_2();
                    Resources resources = router.getResources();
                    options.r = resources.getColor(R.color.colorAccent);
                    options.q = router.dpToPx(3);

                    int size = polyline.size();
                    for (int i = 0; i < size; i++) {
                        Object item = polyline.get(i);
                        LatLngPoint polylineOptions = (LatLngPoint) item;
                        LatLng polylineOverlay = new LatLng(polylineOptions.getLat(), polylineOptions.getLng());
                        options.C(polylineOverlay);
                    }
                    j7.j_2 map_for_overlay_route = map.a(options);
                    router.overlayPolyline = map_for_overlay_route;

                    List patternItems = uc.r_2.L(new j7.i_2[]{new j7.f_2(), new j7.e()});
                    j7.j_2 routeOptions = router.overlayPolyline;
                    if (routeOptions != null) {
                        try {
                            routeOptions.a.g0(patternItems);
                        } catch (RemoteException remoteException) {
                            throw new j7.m_2(remoteException);
                        }
                    }
                }
            }
        }
    }

    // From MultiCallback: Google Fit fields read through their inlined getters (getActivities / getDataType().getFields()).
    public final void moreParts() {
                        Iterable activityName = activityType.t;
                                Iterable bl = activity.p.p.q;
    }
}
*/
