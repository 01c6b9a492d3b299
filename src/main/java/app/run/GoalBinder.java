/*
 * Handles a chosen Trail for StartFragment; a null trail does nothing. It shows the trail name in
 * the accent colour and stores the trail points in the fragment's artList. When a current user
 * exists, it shows the distance in that user's unit with a scale-in animation and draws a preview
 * on the map. It then hands a WorkoutFilter to the view model's loadModes, sharing the name holder
 * with that filter.
 */
package app.run;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.mibevan.fitness.fragments.MapFragment;

import androidx.core.content.ContextCompat;

import app.model.LatLngPoint;
import app.model.Trail;
import app.model.User;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.home.HomeViewModel;
import app.home.ShowAnimationListener;

public final class GoalBinder extends Lambda implements Function1 {
    public final StartFragment fragment;

    public GoalBinder(StartFragment startFragment) {
        super(1);
        this.fragment = startFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Trail trail = (Trail) obj;
        if (trail != null) {
            StartFragment startFragment = this.fragment;
            // The name sits in a shared holder so WorkoutFilter reads the same value when it
            // builds route names.
            Ref.ObjectRef<String> namePrefix = new Ref.ObjectRef<>();
            namePrefix.element = trail.getName();
            ((TextView) startFragment.getBinding().itemGoalName).setText(String.valueOf(namePrefix.element));
            ((TextView) startFragment.getBinding().itemGoalName).setTextColor(ContextCompat.getColor(startFragment.requireContext(), com.mibevan.fitness.R.color.colorAccent));
            // artList is set before the user check, so it is stored even when no user is loaded.
            startFragment.artList = trail.getPoints();
            User user = startFragment.getViewModel().getCurrentUser();
            if (user != null) {
                // formatDistance gets the user's miles setting, so the text follows the user's
                // unit.
                startFragment.getBinding().itemGoalDistance.setText(trail.formatDistance(user.isMiles()));
                View view = startFragment.getBinding().itemGoalDistance;
                Intrinsics.checkNotNullExpressionValue(view, "binding.itemGoalDistance");
                // Animates only when the label is hidden, so picking another trail does not replay
                // the scale-in. The animation grows the view from 0 to full size about its centre
                // over 200 ms.
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(200L);
                    scaleAnimation.setFillAfter(true);
                    scaleAnimation.setAnimationListener(new ShowAnimationListener(view));
                    view.startAnimation(scaleAnimation);
                }
                ArrayList<LatLngPoint> points = trail.getPoints();
                if (points != null) {
                    MapFragment mapFragment = startFragment.mapFragment;
                    if (mapFragment != null) {
                        // previewShown is set before the route is drawn with drawPreview.
                        mapFragment.previewShown = true;
                        mapFragment.drawPreview(points, false);
                    }
                }
                HomeViewModel viewModel = startFragment.getViewModel();
                // The filter gets this trail, the shared name holder, the non-null user and the
                // fragment.
                WorkoutFilter workoutFilter = new WorkoutFilter(trail, namePrefix, user, startFragment);
                viewModel.loadModes(workoutFilter);
            }
        }
        return Unit.INSTANCE;
    }
}
