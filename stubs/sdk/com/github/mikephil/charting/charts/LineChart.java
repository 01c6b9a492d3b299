/** Replacement for MPAndroidChart LineChart (not served here): draws its data sets' lines, values and x labels scaled to the view; a tap selects the nearest point. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private boolean drawGridBackground;
    private float downX;
    private float downY;
    // Data bounds and content area of the last layout, used to map values to pixels.
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private float left;
    private float top;
    private float right;
    private float bottom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** This chart does not zoom, so there is nothing to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    @Override
    Entry getEntryForHighlight(Highlight highlight) {
        LineDataSet set = data == null ? null : data.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (Entry e : set.getEntries()) {
            if (e.getX() == highlight.getX()) {
                return e;
            }
        }
        return null;
    }

    private float px(float x) {
        return xMax == xMin ? (left + right) / 2f : left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    /** Finds the data bounds and the content area; false when there is nothing to draw. */
    private boolean computeBounds() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        float textSize = 0f;
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
            if (set.isDrawValuesEnabled()) {
                textSize = Math.max(textSize, set.getValueTextSize());
            }
        }
        if (xMin > xMax) {
            return false;
        }
        if (yMax == yMin) {
            yMax += 1f;
            yMin -= 1f;
        }
        float pad = (yMax - yMin) * 0.1f;
        yMax += pad;
        yMin -= pad;
        float labelSpace = xAxis.isEnabled() ? Utils.convertDpToPixel(10f) * 1.6f : 0f;
        float edge = Utils.convertDpToPixel(16f);
        left = getPaddingLeft() + edge + (axisLeft.isEnabled() ? Utils.convertDpToPixel(24f) : 0f);
        right = getWidth() - getPaddingRight() - edge - (axisRight.isEnabled() ? Utils.convertDpToPixel(24f) : 0f);
        boolean labelsOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        top = getPaddingTop() + edge + textSize + (labelsOnTop ? labelSpace : 0f);
        bottom = getHeight() - getPaddingBottom() - (labelsOnTop || labelSpace == 0f ? edge : labelSpace);
        if (getLegend().isEnabled()) {
            bottom -= Utils.convertDpToPixel(16f);
        }
        return right > left && bottom > top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When the data is null nothing is drawn here, unlike MPAndroidChart, which draws its
        // no-data text in the chart's centre.
        if (!computeBounds()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, left - Utils.convertDpToPixel(4f), Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, right + Utils.convertDpToPixel(4f), Paint.Align.LEFT);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i));
        }
        // The description is never drawn here, unlike MPAndroidChart, which draws an enabled
        // description's text in the bottom right corner.
        drawLegend(canvas);
        Entry selected = highlighted == null ? null : getEntryForHighlight(highlighted);
        if (selected != null) {
            LineDataSet set = data.getDataSetByIndex(highlighted.getDataSetIndex());
            float x = px(selected.getX());
            float y = py(selected.getY());
            if (set.isHighlightEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(Utils.convertDpToPixel(1f));
                // A fixed colour is used here, where MPAndroidChart takes the data set's highlight
                // colour.
                paint.setColor(Color.rgb(255, 187, 115));
                if (set.isVerticalHighlightIndicatorEnabled()) {
                    canvas.drawLine(x, top, x, bottom, paint);
                }
                if (set.isHorizontalHighlightIndicatorEnabled()) {
                    canvas.drawLine(left, y, right, y, paint);
                }
            }
            IMarker marker = getMarker();
            if (drawMarkers && marker != null) {
                marker.refreshContent(selected, highlighted);
                marker.draw(canvas, x, y);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float step = (xMax - xMin) / 6f;
        if (xAxis.isGranularityEnabled()) {
            step = Math.max(1f, (float) Math.ceil(step));
        }
        if (step <= 0f) {
            step = 1f;
        }
        paint.setTextSize(Utils.convertDpToPixel(10f));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        boolean labelsOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float labelY = labelsOnTop ? top - Utils.convertDpToPixel(6f) : bottom + paint.getTextSize() * 1.4f;
        // Labels sit at multiples of a sixth of the data range, not at the rounded intervals
        // MPAndroidChart works out from the axis label count.
        for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax + step / 1000f; x += step) {
            float pos = px(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(pos, top, pos, bottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), pos, labelY, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setTextSize(Utils.convertDpToPixel(10f));
        paint.setTextAlign(align);
        // Five evenly spaced labels are drawn, unlike MPAndroidChart's YAxis, which defaults to
        // six labels at rounded intervals.
        for (int i = 0; i <= 4; i++) {
            float value = yMin + (yMax - yMin) * i / 4f;
            float pos = py(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(left, pos, right, pos, paint);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value), x, pos, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        path.reset();
        for (int i = 0; i < entries.size(); i++) {
            float x = px(entries.get(i).getX());
            float y = py(entries.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
                continue;
            }
            float prevX = px(entries.get(i - 1).getX());
            float prevY = py(entries.get(i - 1).getY());
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                    break;
                // CUBIC_BEZIER is drawn the same as HORIZONTAL_BEZIER here, while MPAndroidChart
                // shapes it with the data set's cubic intensity.
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER:
                    float mid = (prevX + x) / 2f;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                    break;
                default:
                    path.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(px(entries.get(entries.size() - 1).getX()), bottom);
            fill.lineTo(px(entries.get(0).getX()), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth());
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(set.getValueTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            float x = px(e.getX());
            float y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius(), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleHoleRadius(), paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                float above = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + Utils.convertDpToPixel(4f);
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, y - above, paint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!getLegend().isEnabled()) {
            return;
        }
        float size = Utils.convertDpToPixel(8f);
        float x = left;
        float y = getHeight() - getPaddingBottom() - Utils.convertDpToPixel(6f);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Utils.convertDpToPixel(10f));
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, paint);
            x += size * 1.5f;
            paint.setColor(getLegend().getTextColor());
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + size * 2f;
        }
    }

    /** A tap selects the nearest point and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        // Only taps are handled, while MPAndroidChart also drags, zooms and highlights as the
        // finger moves.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                performClick();
                selectNearest(event.getX(), event.getY());
            }
            return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectNearest(float touchX, float touchY) {
        if (!computeBounds()) {
            return;
        }
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                double distance = Math.abs(px(e.getX()) - touchX) * 1000.0 + Math.abs(py(e.getY()) - touchY);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), i, -1);
                }
            }
        }
        if (best != null) {
            // A repeat tap on the selected point keeps it selected, unlike MPAndroidChart, which
            // clears the selection and calls onNothingSelected.
            highlightValue(best, true);
        }
    }
}
