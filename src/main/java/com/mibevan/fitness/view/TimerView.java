/*
 * A text view that shows the time field as HH:MM:SS. start posts a runnable to its handler that
 * re-renders the text and reposts itself every second, and stop removes it. The tick only displays
 * time and never changes it, so the shown value changes only when setTime is called.
 */
package com.mibevan.fitness.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

// Stopwatch view
public final class TimerView extends AppCompatTextView {
    /**
     * Milliseconds to display; the constructor seeds it with System.currentTimeMillis().
     */
    public long time;
    public Handler localHandler;
    @NonNull public final Runnable runnable;
    @NonNull public String type;
    // Start the updating task
    public final void start() {
        // Clears any pending tick first, so calling start twice still leaves only one loop
        // running.
        this.stop();
        localHandler.post(this.runnable);
    }

    // Stop updating task
    public final void stop() {
        // Removes only ticks still queued on the current handler.
        localHandler.removeCallbacks(this.runnable);
    }

    // Update the text view
    public final void updateText() {
        // Each field is taken from the total time. For example, 3,725,000 ms gives sec 3725 and
        // seconds 5, minutes 62 % 60 = 2, and hours 1, so the text reads "01:02:05".
        final int sec = (int)(time / 1000);
        final int seconds = sec % 60;
        final int minutes = (int)(time / 60000 % 60);
        // Hours wrap at a day, e.g. 90,000,000 ms is 25 h and shows as "01:00:00".
        final int hours = (int)(time / 3600000 % 24);
        // Set view timer values
        final String format = "%02d:%02d:%02d";
        final Object[] args = new Object[]{hours, minutes, seconds};
        // String.format uses the default locale, so the digits follow that locale's numbering.
        final String result = String.format(format, Arrays.copyOf(args, 3));
        Intrinsics.checkNotNullExpressionValue(result, "format(format, *args)");
        this.setText(result);
    }

    public TimerView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs); {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            type = "";
            time = System.currentTimeMillis();
            // A Handler created without arguments binds to the constructing thread's looper, which
            // is the UI thread when the view is inflated.
            localHandler = new Handler();
            // The tick shows the current time and comes back about a second later.
            runnable = new Runnable() {
                @Override public void run() {
                    updateText();
                    // Reposting after the update makes the interval a second plus the update time,
                    // so ticks can drift slightly.
                    localHandler.postDelayed(this, 1000);
                }
            };
        }
    }

    public final Handler getLocalHandler() {
        return localHandler;
    }

    public final Runnable getRunnable() {
        return runnable;
    }

    public final long getTime() {
        return time;
    }

    public final String getType() {
        return type;
    }

    public final void setLocalHandler(@NonNull Handler localHandler) {
        this.localHandler = localHandler;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setType(@NonNull String type) {
        this.type = type;
    }
}
