/*
 * A touch overlay for erasing: a single-finger drag collects view-space points and paints them as
 * a wide, translucent stroke into the attached ImageView. On lift it hands the point list to
 * listenerUp and clears the image. A second finger cancels the stroke. Each move redraws the whole
 * stroke into a new bitmap sized to the image, so the image must already be laid out. Callers wire
 * it up through setImage and setListenerUp.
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

public final class ClearView extends View {
    /**
     * Points of the stroke in progress. It is emptied on each touch down, and this same list is
     * passed to listenerUp, so a listener that keeps it must copy it first.
     */
    public final ArrayList<Point> list;
    /**
     * Drawing target; when null, points are still collected but nothing is painted.
     */
    public ImageView image;
    public Function1<? super ArrayList<Point>, Unit> listenerUp;
    /**
     * True from a single-finger down until its lift; a multi-finger event resets it.
     */
    public boolean down;
    /**
     * Returns true for single-finger events, which keeps the gesture coming to this view.
     * Multi-finger events return false.
     */
    @Override public boolean onTouchEvent(@NonNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Coordinates are truncated, e.g. (10.7, 20.2) becomes (10, 20).
        Point point = new Point((int) event.getX(), (int) event.getY()); // Formation of the current point
        if(event.getPointerCount() == 1) { // Only 1 touch
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN: { // Touch down
                    down = true;
                    list.clear();
                    break;
                }

                // A lift with no matching down, e.g. after a second finger reset the flag, does
                // nothing.
                case MotionEvent.ACTION_UP: { // Touch up
                    if(down) {
                        Log.e("tr", "points" + ' ' + list.size()); // Touch tracing to the logcat
                        Function1 listener = listenerUp;
                        if(listener != null) listener.invoke(list);
                        ImageView image = this.image;
                        // The preview is wiped after the listener runs, so the listener still sees
                        // the drawn bitmap.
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
                            // Built on every move at the image's current size. createBitmap throws
                            // if the width or height is 0, as before layout.
                            final Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
                            final Canvas canvas = new Canvas(bitmap);                                       // Bitmap the strokes will be drawn to
                            final Paint paint = new Paint();                                                // Stroke paint
                            int themeColor = ContextCompat.getColor(getContext(), R.color.colorClear); // Define the theme color
                            paint.setColor(themeColor);                                                  // Set the line color
                            // 35 dp using the system density, e.g. 35 × 2.0 = 70 px.
                            paint.setStrokeWidth((int) (35 * Resources.getSystem().getDisplayMetrics().density)); // Set the line width
                            paint.setDither(true);                                                          // Enable dithering
                            paint.setStyle(Paint.Style.STROKE);                                             // Set the line style
                            paint.setStrokeJoin(Paint.Join.ROUND);                                          // Set line joins
                            paint.setStrokeCap(Paint.Cap.ROUND);                                            // Set line caps
                            paint.setAntiAlias(true);                                                       // Enable antialiasing
                            // N points give N-1 segments, so a single point draws nothing.
                            for (int i = 0, n = points.size(); i < n; i++) {                              // Draw cycle
                                if (i < points.size() - 1) {                                              // Still can form a line
                                    final Point from = points.get(i);                           // Starting point of the line
                                    final Point to = points.get(i + 1);                       // Ending point of the line
                                    canvas.drawLine(from.x, from.y, to.x, to.y, paint);
                                }
                            }
                            image.setImageBitmap(bitmap);                                                   // Display the bitmap
                            final View layoutView = image;
                            // At 0.3 alpha the stroke stays see-through over what lies beneath.
                            layoutView.setAlpha(0.3F);
                            return true;
                        }

                    }

                    return true;
                }
            }

            // Consuming ACTION_DOWN is what makes the framework send the later moves and the lift
            // here.
            return true;
        }
        else down = false;
        // Reached only with several pointers: down is false, so those events are not consumed.
        return down;
    }

    /**
     * Throws if attrs is null, so the view is meant to be built through layout inflation.
     */
    public ClearView(Context context, AttributeSet attrs) {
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

    public final Function1<ArrayList<Point>, Unit> getListenerUp() {
        // Unchecked cast back to the exact type; the stored listener is returned unchanged.
        return (Function1<ArrayList<Point>, Unit>) (Function1) listenerUp;
    }

    public final void setDown(boolean down) {
        this.down = down;
    }

    public final void setImage(ImageView image) {
        this.image = image;
    }

    public final void setListenerUp(Function1<? super ArrayList<Point>, Unit> listenerUp) {
        this.listenerUp = listenerUp;
    }
}
