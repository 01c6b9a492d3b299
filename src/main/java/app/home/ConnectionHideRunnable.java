/*
 * Runs one of two deferred actions on MainActivity, chosen by the action code given at
 * construction: code 0 hides the connection banner with a shrink animation, and any other code
 * selects the progress navigation item.
 */
package app.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.mibevan.fitness.MainActivity;
import com.mibevan.fitness.R;

public final class ConnectionHideRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public ConnectionHideRunnable(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                LinearLayout linearLayout = (LinearLayout) mainActivity.findViewById(R.id.connectionView);
                // Acts only when the banner is visible. It is set to GONE and then shrunk
                // to zero around its centre over 200 ms.
                if (linearLayout.getVisibility() == View.VISIBLE) {
                    linearLayout.setVisibility(View.GONE);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(200L);
                    // setFillAfter keeps the zero scale applied after the 200 ms end, so the view
                    // does not spring back to full size.
                    scaleAnimation.setFillAfter(true);
                    scaleAnimation.setAnimationListener(new HideAnimationListener(linearLayout));
                    linearLayout.startAnimation(scaleAnimation);
                    return;
                }
                // A banner already GONE or INVISIBLE is left untouched, so repeated runs do
                // nothing.
                return;
            // Any code other than 0, not just 1, takes this branch.
            default:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.selectNavItem(R.id.action_progress);
                return;
        }
    }
}
