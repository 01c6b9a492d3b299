package app.run;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.mibevan.fitness.fragments.MapFragment;

import d0.a_2;

import app.model.LatLngPoint;
import app.model.Trail;
import app.model.User;

import java.util.ArrayList;

import core.i_2;

import tc.l_2;

import uc.g_2;
import uc.h_2;
import uc.o_2;

import app.home.HomeViewModel;
import ui.ViewAnimations.ShowAnimationListener;

public final class GoalBinder extends h_2 implements l_2 {
    public final StartFragment fragment;

    public GoalBinder(StartFragment startFragment) {
        super(1);
        this.fragment = startFragment;
    }

    @Override // tc.l_2
    public final Object e(Object obj) {
        Trail trail = (Trail) obj;
        // A null trail does nothing.
        if (trail != null) {
            StartFragment startFragment = this.fragment;
            o_2<String> objectRef = new o_2<>();
            // The same holder is passed to WorkoutFilter, which uses it as the prefix of route
            // names.
            objectRef.p = trail.getName();
            ((TextView) startFragment.getBinding().itemGoalName).setText(String.valueOf(objectRef.p));
            ((TextView) startFragment.getBinding().itemGoalName).setTextColor(a_2.b(startFragment.requireContext(), com.mibevan.fitness.R.color.colorAccent));
            startFragment.artList = trail.getPoints();
            User user = startFragment.getViewModel().getCurrentUser();
            // Without a current user, only the name, colour and artList are set. Distance, preview
            // and mode loading are skipped.
            if (user != null) {
                startFragment.getBinding().itemGoalDistance.setText(trail.formatDistance(user.isMiles()));
                View view = startFragment.getBinding().itemGoalDistance;
                g_2.e(view, "binding.itemGoalDistance");
                // Animates in only from GONE, so an already shown distance just updates its text.
                if (view.getVisibility() == 8) {
                    view.setVisibility(0);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation.setDuration(200L);
                    scaleAnimation.setFillAfter(true);
                    scaleAnimation.setAnimationListener(new ShowAnimationListener(view));
                    view.startAnimation(scaleAnimation);
                }
                ArrayList<LatLngPoint> points = trail.getPoints();
                // A preview needs both points and a map fragment. previewShown is set before
                // drawing.
                if (points != null) {
                    MapFragment mapFragment = startFragment.mapFragment;
                    if (mapFragment != null) {
                        mapFragment.previewShown = true;
                        mapFragment.drawPreview(points, false);
                    }
                }
                HomeViewModel viewModel = startFragment.getViewModel();
                WorkoutFilter workoutFilter = new WorkoutFilter(trail, objectRef, user, startFragment);
                viewModel.loadModes(workoutFilter);
            }
        }
        return i_2.a;
    }
}
