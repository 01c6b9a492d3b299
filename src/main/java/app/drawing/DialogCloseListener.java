/*
 * Scales dialogTop down to nothing about its own centre over 200 ms and clears the dim background
 * at once, without animation.
 */
package app.drawing;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.home.HideAnimationListener;

/** The template dialog's close button: the dialog shrinks away; the map stays. */
public final class DialogCloseListener implements View.OnClickListener {
    public final MapTemplatePreviewFragment fragment;

    public DialogCloseListener(MapTemplatePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        View dialogTop = fragment.getBinding().dialogTop;
        // A dialog that is already hidden is left alone, so a second tap does not restart the
        // shrink.
        if (dialogTop.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation hide = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        hide.setDuration(200L);
        // fillAfter keeps the last frame, scale zero, drawn after the animation ends.
        hide.setFillAfter(true);
        hide.setAnimationListener(new HideAnimationListener(dialogTop));
        dialogTop.startAnimation(hide);
        fragment.getBinding().backgroundDialog.setAlpha(0f);
    }
}
