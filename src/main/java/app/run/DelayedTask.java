/*
 * Runs one of three jobs for a RunFragment when posted to a handler, chosen by the mode passed in.
 * Mode 0 is the pre-workout countdown. It lowers the fragment's countdown field, shows it, and
 * reposts the fragment's countdownTask until the count reaches 0. It then builds a RunSession from
 * the selected route, stores and logs it, and starts the timer, the location service and the run.
 * It also schedules ProgressTask mode 0 and resets the count to 3. Mode 1 fits the map container
 * to the space above the bottom panel plus 100 dp. Any other mode sizes it to the full root height
 * and refreshes the map.
 */
package app.run;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.mibevan.fitness.App;
import com.mibevan.fitness.fragments.MapFragment;

import app.model.Goal;
import app.model.LatLngPoint;
import app.model.Route;
import app.model.RouteSection;
import app.model.RunSession;

import java.util.ArrayList;
import java.util.UUID;

import app.onboarding.MapBaseFragment;

import kotlin.jvm.internal.Intrinsics;

import app.home.HomeViewModel;

public final class DelayedTask implements Runnable {
    /**
     * 0 runs the countdown, 1 fits the map above the panel, any other value gives the map the full
     * height.
     */
    public final int mode;
    /**
     * Fragment whose binding, handler and fields each branch reads and writes.
     */
    public final RunFragment owner;

    public DelayedTask(RunFragment runFragment, int mode) {
        this.mode = mode;
        this.owner = runFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                RunFragment runFragment = this.owner;
                Intrinsics.checkNotNullParameter(runFragment, "this$0");
                // Countdown: 3 and 2 tick after a second, 1 after half a second, then the workout starts
                int state = runFragment.countdown;
                // A countdown outside 0..3 matches no branch and posts nothing, so the
                // countdown stops.
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2 || state == 3) {
                            runFragment.getBinding().countdownText.setText(String.valueOf(runFragment.countdown));
                            // The progress is computed before the decrement as 4 minus the count,
                            // so 3 gives 1 and 2 gives 2. The bar therefore grows by one step per
                            // tick.
                            runFragment.getBinding().countdownProgress.setProgress((float) 4 - runFragment.countdown);
                            runFragment.countdown--;
                            // Reposts the fragment's countdownTask rather than this object, and
                            // the next tick reads the lowered count. For example, 3 becomes 2 and
                            // the branch for 2 runs one second later.
                            runFragment.handler.postDelayed(runFragment.countdownTask, 1000L);
                        }
                    } else {
                        runFragment.getBinding().countdownText.setText(String.valueOf(runFragment.countdown));
                        runFragment.getBinding().countdownProgress.setProgress((float) 4 - runFragment.countdown);
                        runFragment.countdown--;
                        // The count is now 0, so the run half a second later takes the start
                        // branch.
                        runFragment.handler.postDelayed(runFragment.countdownTask, 500L);
                    }
                } else {
                    // The fragment's mode field holds the selected Route. When it is null no
                    // session is created, but the progress hide and the reset below still happen.
                    Route selectedRoute = runFragment.mode;
                    if (selectedRoute != null) {
                        runFragment.getBinding().countdownText.setText("Go!");
                        runFragment.getBinding().countdownLayout.setVisibility(View.GONE);
                        HomeViewModel viewModel = runFragment.getViewModel();
                        // The session gets a start time, a random UUID as its id, the route's
                        // title and type, and empty segment and point lists that the later steps
                        // append to.
                        RunSession newRoute = new RunSession();
                        newRoute.setStartTime(System.currentTimeMillis());
                        String uuid = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
                        newRoute.setSessionId(uuid);
                        newRoute.setName(selectedRoute.getTitle());
                        newRoute.setRouteType(selectedRoute.getRouteType());
                        Log.e("mode", "createSession " + newRoute.getName());
                        newRoute.setMode(selectedRoute);
                        newRoute.setSegments(new ArrayList<>());
                        newRoute.setPoints(new ArrayList<>());
                        newRoute.setSection(new RouteSection());
                        ArrayList<RunSession.Segment> segments = newRoute.getSegments();
                        if (segments != null) {
                            String type = selectedRoute.getTitle();
                            Intrinsics.checkNotNullParameter(type, "type");
                            // The first segment uses the route title as its type and starts at the
                            // current time.
                            RunSession.Segment segment = new RunSession.Segment();
                            segment.setStartTime(System.currentTimeMillis());
                            segment.setType(type);
                            segments.add(segment);
                        }
                        // The session is inserted through the DAO before any points or art points
                        // are attached; saveRecord below is called with the filled-in session.
                        viewModel.repository.database.dao().insertSession(newRoute);
                        viewModel.setCurrentRouteId(newRoute.getSessionId());
                        // Route type "art" picks the gpsArt event; every other type picks the
                        // standard event.
                        boolean isArt = Intrinsics.areEqual(selectedRoute.getType(), "art");
                        String goalValue = null;
                        String properties;
                        String event;
                        if (isArt) {
                            StringBuilder builder = new StringBuilder();
                            ArrayList<Goal> goals = selectedRoute.getGoalList();
                            if (goals != null) {
                                // When the goal list is non-null it is expected to hold at least
                                // one entry here.
                                Goal goal = goals.get(0);
                                if (goal != null) {
                                    goalValue = goal.getDisplayValue();
                                }
                            }
                            // Properties are the first goal's display value followed by '}'. A
                            // display value of "5 km" gives "5 km}", and a missing goal gives
                            // "null}" because StringBuilder appends null as "null".
                            properties = builder.append(goalValue).append('}').toString();
                            event = "start_gpsArt_workout";
                        } else {
                            // Properties are "title,first,second". A route titled "Run" with goals
                            // "5 km" and "30 min" gives "Run,5 km,30 min", and missing goals
                            // appear as "null".
                            StringBuilder builder = new StringBuilder().append(selectedRoute.getTitle()).append(',');
                            ArrayList<Goal> goals = selectedRoute.getGoalList();
                            Goal firstGoal;
                            String firstValue;
                            if (goals != null && (firstGoal = goals.get(0)) != null) {
                                firstValue = firstGoal.getDisplayValue();
                            } else {
                                firstValue = null;
                            }
                            StringBuilder builder1 = builder.append(firstValue).append(',');
                            ArrayList<Goal> goals2 = selectedRoute.getGoalList();
                            if (goals2 != null) {
                                // This reads index 1, so a non-null goal list needs at least two
                                // entries on this path.
                                Goal secondGoal = goals2.get(1);
                                if (secondGoal != null) {
                                    goalValue = secondGoal.getDisplayValue();
                                }
                            }
                            properties = builder1.append(goalValue).toString();
                            event = "start_standart_workout";
                        }
                        App.Companion.logEvent(event, properties);
                        // runId keeps the session id for the fragment; the view model's current
                        // route id is set again to the same value.
                        runFragment.runId = newRoute.getSessionId();
                        runFragment.getViewModel().setCurrentRouteId(newRoute.getSessionId());
                        // Art points are attached after the DAO insert, so only the record passed
                        // to saveRecord carries them.
                        newRoute.setArtPoints(runFragment.artPoints);
                        MapFragment mapFragment = runFragment.mapFragment;
                        if (mapFragment != null) {
                            // The map learns the session id. The starting point is added from the
                            // view model's last location only when a map fragment exists and a
                            // location is known.
                            String sessionId = runFragment.runId;
                            Intrinsics.checkNotNullParameter(sessionId, "<set-?>");
                            mapFragment.sessionId = sessionId;
                            LatLng latLng = runFragment.getViewModel().location.getValue();
                            if (latLng != null) {
                                LatLngPoint latLngPoint = new LatLngPoint();
                                latLngPoint.setLat(latLng.latitude);
                                latLngPoint.setLng(latLng.longitude);
                                ArrayList<LatLngPoint> points = newRoute.getPoints();
                                if (points != null) {
                                    points.add(latLngPoint);
                                }
                            }
                        }
                        // Saved after the optional starting point has been added to the point
                        // list.
                        runFragment.getViewModel().saveRecord(newRoute);
                        // The timer starts first, then location updates, then loadRun.
                        runFragment.setTimerRunning(true);
                        runFragment.toggleLocationService(true);
                        runFragment.loadRun();
                    }
                    // Hides the progress overlay 500 ms after the countdown ends, whether or not a
                    // route was selected.
                    new Handler(Looper.getMainLooper()).postDelayed(new ProgressTask(runFragment, 0), 500L);
                    // Resetting to 3 lets the next countdown start from the top.
                    runFragment.countdown = 3;
                }
                return;
            case 1:
                RunFragment runFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(runFragment2, "this$0");
                // Measured heights are only set after a layout pass. For example, a 2000 px root,
                // a 600 px panel and 100 dp of 300 px give 1700 px, so the map reaches under the
                // panel's top.
                int measuredHeight = (runFragment2.getBinding().root.getMeasuredHeight() - runFragment2.getBinding().bottomPanel.getMeasuredHeight()) + runFragment2.dpToPx(100);
                ViewGroup.LayoutParams layoutParams = runFragment2.getBinding().mapContainer.getLayoutParams();
                layoutParams.height = measuredHeight;
                runFragment2.getBinding().mapContainer.setLayoutParams(layoutParams);
                return;
            default:
                RunFragment runFragment3 = this.owner;
                Intrinsics.checkNotNullParameter(runFragment3, "this$0");
                // The map takes the root's measured height, then refreshMap redraws it for the new
                // size.
                int rootHeight = runFragment3.getBinding().root.getMeasuredHeight();
                ViewGroup.LayoutParams mapParams = runFragment3.getBinding().mapContainer.getLayoutParams();
                mapParams.height = rootHeight;
                runFragment3.getBinding().mapContainer.setLayoutParams(mapParams);
                MapBaseFragment mapBaseFragment = runFragment3.mapFragment;
                if (mapBaseFragment != null) {
                    mapBaseFragment.refreshMap();
                    return;
                }
                return;
        }
    }
}
