/*
 * Freehand route sketching over a map. Every touch event is first passed to listenerEvent, then a
 * single-finger drag collects view-space points and paints them as a thin accent line into the
 * attached ImageView. On lift the point list goes to listenerUp and the image is cleared. The
 * drawing mechanics match the erasing overlay, except that the stroke is narrow and fully opaque.
 */
package com.mibevan.fitness.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mibevan.fitness.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

// Freehand drawing view class
public final class DrawingView extends View {
    /**
     * Points of the current stroke. It is cleared on each touch down and handed as this same list
     * to listenerUp, so keep a copy if it must outlive the next stroke.
     */
    public final ArrayList<Point> list;
    public ImageView image;
    /**
     * Called for every event, including multi-finger ones that this view then leaves unconsumed,
     * and even when no stroke is active.
     */
    public Function1<? super MotionEvent, Unit> listenerEvent;
    public Function1<? super ArrayList<Point>, Unit> listenerUp;
    /**
     * True between a single-finger down and its lift; cleared when more than one pointer is seen.
     */
    public boolean down;
    /**
     * Returns true for any single-finger event and false once several pointers are down.
     */
    @Override public boolean onTouchEvent(@NonNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Truncated to whole pixels, e.g. x 33.9 becomes 33.
        Point point = new Point((int) event.getX(), (int) event.getY()); // Formation of the current point
        // Every touch is handed on first, e.g. to move the map under the drawing.
        if (listenerEvent != null) listenerEvent.invoke(event);
        if(event.getPointerCount() == 1) { // Only 1 touch
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN: { // Touch down
                    down = true;
                    list.clear();
                    break;
                }

                // If a second finger has already reset down, the lift neither notifies nor clears.
                case MotionEvent.ACTION_UP: { // Touch up
                    if(down) {
                        Log.e("tr", "points" + ' ' + list.size()); // Touch tracing to the logcat
                        Function1 listener = listenerUp;
                        if(listener != null) listener.invoke(list);
                        ImageView image = this.image;
                        // Cleared only after listenerUp returns, so the drawn line is visible
                        // while the listener runs.
                        if (image != null) image.setImageDrawable(null);
                        down = false;
                    }

                    break;
                }

                case MotionEvent.ACTION_MOVE: { // Drag
                    if (down) {
                        if(event.getPointerCount() == 1) {

                            // Distance to the last drawn point (result unused)
                            if (!list.isEmpty()) {
                                Point last = list.get(list.size() - 1);
                                Intrinsics.checkNotNullExpressionValue(last, "list[list.size - 1]");
                                Point lastP = last;
                                double s1 = 0;
                                Math.sqrt((Math.pow((point.x - lastP.x), (double) 2) + Math.pow((point.y - lastP.y), (double) 2)) + s1);
                            }

                            list.add(point); // Add the current point to the array
                            // Draw all the lines
                            final ArrayList<Point> points= list; // Define the array of current points
                            final ImageView image = this.image;
                            if (image == null) return true;                                                 // Current image is absent
                            // A fresh bitmap at the image's size on each move; zero width or
                            // height, as before layout, makes createBitmap throw.
                            final Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
                            final Canvas canvas = new Canvas(bitmap);                                       // Bitmap the strokes will be drawn to
                            final Paint paint = new Paint();                                                // Stroke paint
                            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent)); // Define the theme color
                            // 3 dp, e.g. at density 3.0 this is 9 px.
                            paint.setStrokeWidth((int) (3 * Resources.getSystem().getDisplayMetrics().density)); // Set the line width
                            paint.setDither(true);                                                          // Enable dithering
                            paint.setStyle(Paint.Style.STROKE);                                             // Set the line style
                            paint.setStrokeJoin(Paint.Join.ROUND);                                          // Set line joins
                            paint.setStrokeCap(Paint.Cap.ROUND);                                            // Set line caps
                            paint.setAntiAlias(true);                                                       // Enable antialiasing
                            // Joins each point to the next, so N points draw N-1 segments and a
                            // lone point draws nothing.
                            for (int i = 0, n = points.size(); i < n; i++) {                              // Draw cycle
                                if (i < points.size() - 1) {                                              // Still can form a line
                                    final Point from = points.get(i);                           // Starting point of the line
                                    final Point to = points.get(i + 1);                       // Ending point of the line
                                    canvas.drawLine(from.x, from.y, to.x, to.y, paint);
                                }
                            }
                            image.setImageBitmap(bitmap);                                                   // Display the bitmap
                            final View layoutView = image;
                            // Full opacity, so the sketched line shows at its true accent color.
                            layoutView.setAlpha(1F);
                            return true;
                        }

                    }

                    return true;
                }
            }

            // Returning true on ACTION_DOWN is what keeps the later moves and the lift coming
            // here.
            return true;
        } else down = false;
        // With several pointers down is false here, so the event goes unconsumed.
        return down;
    }

    /**
     * A null attrs throws, so creation goes through layout inflation.
     */
    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs); {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            list = new ArrayList<>();
        }
    }

    public final boolean getDown() {
        return down;
    }

    public final ImageView getImage() {
        return image;
    }

    public final ArrayList<Point> getList() {
        return list;
    }

    public final Function1<MotionEvent, Unit> getListenerEvent() {
        return (Function1<MotionEvent, Unit>) listenerEvent;
    }

    public final Function1<ArrayList<Point>, Unit> getListenerUp() {
        return (Function1<ArrayList<Point>, Unit>) (Function1) listenerUp;
    }

    public final void setDown(boolean down) {
        this.down = down;
    }

    public final void setImage(ImageView image) {
        this.image = image;
    }

    public final void setListenerEvent(Function1<? super MotionEvent, Unit> listenerEvent) {
        this.listenerEvent = listenerEvent;
    }

    public final void setListenerUp(Function1<? super ArrayList<Point>, Unit> listenerUp) {
        this.listenerUp = listenerUp;
    }
}
