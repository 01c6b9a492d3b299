/*
 * Shows one day's progress. onViewCreated binds the layout's views by ID and empties both lists.
 * loadEntries then asks the HomeViewModel for the workouts between an activity's start and end
 * dates. Its callback adds a FreeActivity row to results for each workout, placed after the parent
 * activity, and adds each workout's distance, time, calories and speed into that parent.
 * onViewCreated must set binding before getBinding is called.
 */
package app.progress;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import com.zhpan.indicator.IndicatorView;

import app.home.HomeViewModel;

import app.model.Activity;
import app.model.FreeActivity;
import app.model.User;
import app.model.Workout;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.databinding.FragmentProgressDayBinding;

import app.onboarding.BaseViewModelFragment;
import app.databinding.MapOverlayBinding;

public class ProgressDayFragment extends BaseViewModelFragment {
    /**
     * Null until onViewCreated finds all the views; read it through getBinding, which throws
     * rather than returning null.
     */
    public FragmentProgressDayBinding binding;
    /**
     * Emptied in onViewCreated; loadEntries never touches it.
     */
    public ArrayList<Activity> entries;
    /**
     * Filled by loadEntries: for each day with workouts, the parent activity comes first, then one
     * FreeActivity per workout in the order the list gave them.
     */
    public ArrayList<Activity> results;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // missingId always holds the ID being looked up, so when a lookup returns null the
        // exception at the bottom names that view.
        int missingId = com.mibevan.fitness.R.id.indicatorView;
        IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.indicatorView);
        if (indicatorView != null) {
            missingId = com.mibevan.fitness.R.id.layoutEmpty;
            LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (emptyLayout != null) {
                missingId = com.mibevan.fitness.R.id.layoutProgress;
                LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
                if (progressLayout != null) {
                    missingId = com.mibevan.fitness.R.id.recyclerView;
                    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
                    if (recycler != null) {
                        missingId = com.mibevan.fitness.R.id.viewPagerProgressData;
                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, missingId);
                        if (viewPager != null) {
                            // The root view must be a FrameLayout; any other root type fails this
                            // cast.
                            FrameLayout root = (FrameLayout) view;
                            this.binding = new FragmentProgressDayBinding(root, indicatorView, emptyLayout, progressLayout, recycler, viewPager);
                            // A view built again (back from the back stack) loads its lists anew.
                            this.entries.clear();
                            this.results.clear();
                            RecyclerView recyclerView = getBinding().recyclerView;
                            // Throws if the fragment is detached, before the layout manager is
                            // set.
                            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the resource name of that ID.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Both lists are created here, so the clear calls in onViewCreated never meet null.
     */
    public ProgressDayFragment() {
        super(com.mibevan.fitness.R.layout.fragment_progress_day);
        this.entries = new ArrayList<>();
        this.results = new ArrayList<>();
    }

    public final FragmentProgressDayBinding getBinding() {
        FragmentProgressDayBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // Throws Kotlin's UninitializedPropertyAccessException naming binding, for example when
        // called before onViewCreated; the throw null below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * callback receives TRUE once the workouts arrive while the fragment is still added; it is not
     * called at all if the fragment has been detached by then.
     */
    @SuppressLint("SimpleDateFormat")
    public final void loadEntries(Activity activity, Function1<? super Boolean, Unit> callback) {
        HomeViewModel homeViewModel = getViewModel();
        long startTime = activity.getStartDate();
        long endTime = activity.getEndDate();

        // A Kotlin one-argument function that receives the workout list and captures activity and
        // callback from loadEntries.
        final class EntriesCallback extends Lambda<Unit> implements Function1<Object, Unit> {
            @Override
            public final Unit invoke(Object result) {
                // The view model's result is cast without a check and later read as Workout
                // objects.
                ArrayList list = (ArrayList) result;
                User user = ProgressDayFragment.this.getViewModel().getCurrentUser();
                boolean miles;
                // With no current user, units default to not-miles.
                if (user != null) {
                    miles = user.isMiles();
                } else {
                    miles = false;
                }
                // The parent gets the unit even when the fragment is detached, since this runs
                // before the isAdded check.
                activity.setMiles(miles);
                // If the fragment left its host before the workouts came back, nothing is added
                // and callback is skipped.
                if (ProgressDayFragment.this.isAdded()) {
                    if (!list.isEmpty()) {
                        // The parent goes in first so it precedes its own entries; a day with no
                        // workouts adds nothing to results.
                        ProgressDayFragment.this.results.add(activity);
                        Activity parent = activity;
                        ProgressDayFragment fragment = ProgressDayFragment.this;
                        for (Workout workout : (ArrayList<Workout>) list) {
                            // Each entry takes the parent's section position, which groups it
                            // under that parent.
                            Activity entry = new FreeActivity(parent.getSectionPosition());
                            entry.setMiles(miles);
                            entry.setWorkout(workout);
                            entry.setId(workout.getId());
                            entry.setStartDate(workout.getStartDate());
                            entry.setEndDate(workout.getEndDate());
                            entry.setModeType(workout.getModeDescription());
                            entry.setGoalData(workout.getGoalData());
                            entry.setGoalType(workout.getGoalType());
                            entry.setTitle(workout.getTitle());
                            StringBuilder builder = new StringBuilder().append("title ").append(entry.getTitle()).append(' ');
                            Workout entryWorkout = entry.getWorkout();
                            Log.e("tr", builder.append(entryWorkout != null ? entryWorkout.getTitle() : null).toString());
                            // Each entry adds the workout's distance, time and calories to what a
                            // new FreeActivity holds. The parent's totals grow by the same amounts
                            // on each pass, on top of what it held before this call, so workouts
                            // of 3 and 2 add 5 to it.
                            float entryDistance = entry.getDistance();
                            entry.setDistance(workout.getDistance() + entryDistance);
                            float parentDistance = parent.getDistance();
                            parent.setDistance(workout.getDistance() + parentDistance);
                            long entryTime = entry.getTime();
                            entry.setTime(workout.getTime() + entryTime);
                            long parentTime = parent.getTime();
                            parent.setTime(workout.getTime() + parentTime);
                            float entryCalories = entry.getCalories();
                            entry.setCalories(workout.getCalories() + entryCalories);
                            float parentCalories = parent.getCalories();
                            parent.setCalories(workout.getCalories() + parentCalories);
                            // The parent's speed is the average of its workouts' speeds:
                            // workouts at 8 and 10 give it 9.
                            float entrySpeed = entry.getSpeed();
                            entry.setSpeed(workout.getSpeed() + entrySpeed);
                            float parentSpeed = parent.getSpeed();
                            // Running mean: the count grows by one and the speed moves (x minus
                            // mean) divided by the count toward the new value, so no sum is kept;
                            // with the count starting at 0, speeds 6, 9, 12 give 6, 7.5, 9.
                            parent.setSpeedCount(parent.getSpeedCount() + 1);
                            parent.setSpeed(parentSpeed + (workout.getSpeed() - parentSpeed) / parent.getSpeedCount());
                            fragment.results.add(entry);
                        }
                    }
                    // TRUE is passed even for an empty list, so it signals that the load finished,
                    // not that rows were added.
                    callback.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }

            public EntriesCallback() {
                super(1);
            }
        }

        // results changes only inside EntriesCallback.invoke, not during this call itself.
        EntriesCallback entriesCallback = new EntriesCallback();
        // First page of up to 100 workouts in the range.
        homeViewModel.loadWorkouts(0, 100, startTime, endTime, entriesCallback);
    }
}
