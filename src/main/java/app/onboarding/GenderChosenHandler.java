/*
 * Serves as the two-argument pick callback of the gender list. It records the chosen tag on the
 * fragment's user, logs it, and swaps the gender step for the greeting. One second later it swaps
 * the greeting for the level step, whose list gets a LevelChosenHandler built with the same
 * fragment and view. The levels list and view are captured at construction and used only in that
 * delayed step.
 */
package app.onboarding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.adapter.GoalLevelAdapter;
import app.home.ViewAnimationHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mibevan.fitness.App;

import java.util.ArrayList;

import app.model.SelectableTag;

/**
 * Handles the gender pick. It stores the tag id, logs it and moves the progress bar to 3.
 */
public final class GenderChosenHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final UserSetupFragment fragment;
    public final ArrayList<SelectableTag> levels;
    public final View view;

    public GenderChosenHandler(UserSetupFragment userSetupFragment, ArrayList<SelectableTag> levels, View view) {
        super(2);
        this.fragment = userSetupFragment;
        this.levels = levels;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object position) {
        // The first argument must be a SelectableTag, or the cast throws; the position argument is
        // ignored.
        SelectableTag gender = (SelectableTag) obj;
        this.fragment.getUser().setGender(gender.getId());
        FirebaseAnalytics analytics = App.firebaseAnalytics;
        // The gender name is read after setGender, so the event carries the newly chosen gender.
        App.Companion.logEvent("onboarding_2", this.fragment.getUser().getGenderName());
        this.fragment.getBinding().layoutUserDone.root.setVisibility(View.VISIBLE);
        this.fragment.getBinding().layoutGender.root.setVisibility(View.GONE);
        this.fragment.getBinding().progressBar.setProgress(3);
        // A main-looper Handler keeps the delayed view changes on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // The next step is shown 1000 ms later on the main thread, with the levels and view passed
        // along.
        UserSetupFragment fragment = this.fragment;
        ArrayList<SelectableTag> levels = this.levels;
        View view = this.view;
        handler.postDelayed(() -> {
            // The level step replaces the greeting: progress 4, the levels list picks through
            // LevelChosenHandler.
            ViewAnimationHelper.hideWithScale(fragment.getBinding().layoutUserDone.root);
            fragment.getBinding().layoutLevel.root.setVisibility(View.VISIBLE);
            fragment.getBinding().progressBar.setProgress(4);
            fragment.getBinding().layoutLevel.recyclerView.setAdapter(
                    new GoalLevelAdapter(fragment.requireContext(), levels, new LevelChosenHandler(fragment, view)));
        }, 1000L);
        // Function2 must return a value, so Unit is returned.
        return kotlin.Unit.INSTANCE;
    }
}
