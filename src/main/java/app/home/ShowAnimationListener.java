package app.home;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener for showing view with scale animation
 */
public final class ShowAnimationListener implements Animation.AnimationListener {
    public final View view;
    
    public ShowAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // No operation needed
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Removes the finished scale animation, so the full-size frame kept by setFillAfter no
        // longer applies to the view.
        view.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // No operation needed
    }
}
