/*
 * A drag handle: a touch that starts over the attached button, with 10 dp of slack above and
 * below, begins a vertical drag. Each later move reports the Y change since the previous event, as
 * a Float, to listener. Touches that start elsewhere are not consumed, so they pass to the views
 * beneath. setButton and setListener must be called for it to react.
 */
package com.mibevan.fitness.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TouchView extends AppCompatImageView {
    /**
     * Reused buffer for the button's screen position, so the hit test allocates nothing.
     */
    public final int[] location;
    /**
     * Y of the last handled event in this view's coordinates; the base for the next difference.
     */
    public float yPosition;
    public View button;
    public boolean down;
    public Function1<? super Float, Unit> listener;
    @Override public boolean onTouchEvent(@NonNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if(event.getPointerCount() == 1) { // Only 1 touch
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN: { // Touch down
                    // Recorded even when the touch misses the button, so a drag always measures
                    // from where the finger went down.
                    yPosition = event.getY();
                    // Check that the current touch hits the button area
                    final View view = button;
                    // The button is absent: keep the current state
                    if(view != null) {
                        // Both the screen position and getRawX/getRawY are screen coordinates, so
                        // they compare directly.
                        view.getLocationOnScreen(location);
                        // The bounds are strict. With the button at x 100 and width 200, raw x
                        // must be 101–299. At density 3.0 the vertical range widens by 30 px on
                        // each side.
                        down = ((int) event.getRawX() < view.getMeasuredWidth() + location[0]) &&
                                ((int) event.getRawX() > location[0]) &&
                                ((int) event.getRawY() < view.getMeasuredHeight() + location[1] + (int) (10 * Resources.getSystem().getDisplayMetrics().density)) &&
                                ((int) event.getRawY() > location[1] - (int) (10 * Resources.getSystem().getDisplayMetrics().density));
                    }

                    break;
                }

                case MotionEvent.ACTION_UP: { // Touch up
                    if(down) {
                        // Ending on lift means the next gesture must hit the button again before
                        // it can drag.
                        down = false;
                    }

                    break;
                }

                case MotionEvent.ACTION_MOVE: { // Drag
                    if (down) {
                        // Calculate the vertical difference
                        final float difference = event.getY() - yPosition;
                        // Moves with no vertical change, such as purely sideways ones, are not
                        // reported.
                        if (Math.abs(difference) > 0f) { // Difference greater than zero pixels
                            Function1 listener = this.listener;
                            if(listener != null) listener.invoke(difference);
                        }

                        // Updating each time makes reports incremental: Y going 100, 104, 110
                        // sends 4, then 6.
                        yPosition = event.getY();
                        return true;
                    }
                }
            }

            // Returning false on a down that missed the button means this view gets none of that
            // gesture's later events. With several pointers the flag is returned unchanged.
            return down;
        } else return down;
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs); {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            // Two slots, x then y, filled by getLocationOnScreen.
            location = new int[2];
        }
    }

    public final View getButton() {
        return button;
    }

    public final boolean getDown() {
        return down;
    }

    public final Function1<Float, Unit> getListener() {
        return (Function1<Float, Unit>) listener;
    }

    public final int[] getLocation() {
        return location;
    }

    public final float getYPosition() {
        return yPosition;
    }

    public final void setButton(View button) {
        this.button = button;
    }

    public final void setDown(boolean down) {
        this.down = down;
    }

    public final void setListener(Function1<? super Float, Unit> listener) {
        this.listener = listener;
    }

    public final void setYPosition(float yPosition) {
        this.yPosition = yPosition;
    }
}
