/*
 * Shows or hides a view with a 200 ms scale about its centre. Visibility changes first and the
 * animation then plays over the view. HideAnimationListener and ShowAnimationListener clear the
 * animation when it ends. Also loads the enter-from-right layout animation.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;

import com.mibevan.fitness.R;

public final class ViewAnimationHelper {

    public static void hideWithScale(View view) {
        // Only a VISIBLE view is hidden; INVISIBLE and GONE views are left as they are.
        if (view.getVisibility() == View.VISIBLE) {
            // Set before animating, so layout treats the view as gone at once while the shrink
            // plays.
            view.setVisibility(View.GONE);

            Animation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            animation.setDuration(200);
            // Keeps the end scale until the listener clears the animation.
            animation.setFillAfter(true);
            animation.setAnimationListener(new HideAnimationListener(view));
            view.startAnimation(animation);
        }
    }
    
    public static void showWithScale(View view) {
        // Only a GONE view is shown; an INVISIBLE one stays invisible.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);

            Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            animation.setDuration(200);
            animation.setFillAfter(true);
            animation.setAnimationListener(new ShowAnimationListener(view));
            view.startAnimation(animation);
        }
    }

    
    public static LayoutAnimationController createLayoutAnimation(Context context) {
        return AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_from_right
        );
    }

}
