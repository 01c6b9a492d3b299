/*
 * Image view that starts spinning by itself once created, as a busy indicator; it needs no calls
 * from outside.
 */
package com.mibevan.fitness.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class LoaderView extends AppCompatImageView {
    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs); {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            // Posting puts the start on the view's message queue, so it runs after construction
            // rather than inside it.
            this.post(this::spin);
        }
    }

    // Turns the image around its centre, one turn a second, for as long as the view is shown.
    private void spin() {
        // Pivots of 0.5 relative to the view's own size put the axis at its centre.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        // A linear pace avoids a slowdown at each turn's end, so the repeats join without a
        // visible seam.
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        startAnimation(rotate);
    }
}
