/** Replacement for bastanfar semicirclearcprogressbar SemiCircleArcProgressBar (not served here): a half-circle track with an arc for the given percent. */
package me.bastanfar.semicirclearcprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SemiCircleArcProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent;
    private int progressBarWidth = 10;
    private int placeHolderWidth = 10;

    public SemiCircleArcProgressBar(Context context) {
        super(context);
    }

    public SemiCircleArcProgressBar(Context context, AttributeSet attrs) {
        // Unlike the library, which takes percent, colours and widths from XML attributes, this
        // stub ignores attrs beyond what View reads and always draws in fixed colours.
        super(context, attrs);
    }

    public SemiCircleArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Kept between 0 and 100. */
    public void setPercent(int percent) {
        this.percent = Math.max(0, Math.min(percent, 100));
        invalidate();
    }

    /** Stroke width of the progress arc, in pixels. */
    public void setProgressBarWidth(int width) {
        this.progressBarWidth = width;
        invalidate();
    }

    /** Stroke width of the track, in pixels. */
    public void setProgressPlaceHolderWidth(int width) {
        this.placeHolderWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(progressBarWidth, placeHolderWidth);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width / 2f, height) - stroke / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + stroke / 2f + radius;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(placeHolderWidth);
        paint.setColor(Color.argb(60, 128, 128, 128));
        canvas.drawArc(oval, 180f, 180f, false, paint);
        if (percent > 0) {
            paint.setStrokeWidth(progressBarWidth);
            paint.setColor(Color.parseColor("#58F4BD"));
            canvas.drawArc(oval, 180f, 180f * percent / 100f, false, paint);
        }
    }
}
