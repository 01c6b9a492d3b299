/*
 * Runs one of two jobs for a RunFragment when posted to a handler. Mode 0 hides the progress
 * overlay with a shrinking animation; DelayedTask posts it 500 ms after the countdown ends. Any
 * other mode sizes the map container to the root height minus the bottom panel height plus 100 dp,
 * then refreshes the map.
 */
package app.run;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.onboarding.MapBaseFragment;

import kotlin.jvm.internal.Intrinsics;

import app.home.HideAnimationListener;

public final class ProgressTask implements Runnable {
    public final int mode;
    public final RunFragment owner;

    public ProgressTask(RunFragment runFragment, int mode) {
        this.mode = mode;
        this.owner = runFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                RunFragment runFragment = this.owner;
                Intrinsics.checkNotNullParameter(runFragment, "this$0");
                View view = runFragment.getBinding().rootProgress;
                Intrinsics.checkNotNullExpressionValue(view, "binding.rootProgress");
                // Only a visible overlay is hidden; one already hidden is left unchanged.
                if (view.getVisibility() == View.VISIBLE) {
                    // Visibility becomes GONE before the animation starts. The 200 ms scale toward
                    // the centre keeps its end state through fillAfter, and HideAnimationListener
                    // gets the same view.
                    view.setVisibility(View.GONE);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(200L);
                    scaleAnimation.setFillAfter(true);
                    scaleAnimation.setAnimationListener(new HideAnimationListener(view));
                    view.startAnimation(scaleAnimation);
                    return;
                }
                return;
            default:
                RunFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // This is the same height formula as DelayedTask mode 1. For example, a 2000 px
                // root, a 600 px panel and 100 dp of 300 px give 1700 px.
                int measuredHeight = (fragment.getBinding().root.getMeasuredHeight() - fragment.getBinding().bottomPanel.getMeasuredHeight()) + fragment.dpToPx(100);
                ViewGroup.LayoutParams layoutParams = fragment.getBinding().mapContainer.getLayoutParams();
                layoutParams.height = measuredHeight;
                fragment.getBinding().mapContainer.setLayoutParams(layoutParams);
                MapBaseFragment mapFragment = fragment.mapFragment;
                if (mapFragment != null) {
                    // The map is refreshed after the new height is set.
                    mapFragment.refreshMap();
                    return;
                }
                return;
        }
    }
}
