package app.home;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener for hiding view with scale animation
 */
public final class HideAnimationListener implements Animation.AnimationListener {
    public final View view;
    
    public HideAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // No operation needed
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Removes the finished scale animation, so the zero-size frame kept by setFillAfter no
        // longer applies to the view.
        view.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // No operation needed
    }
}
