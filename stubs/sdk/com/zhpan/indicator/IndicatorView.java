/** Replacement for zhpan indicator IndicatorView (not served here): draws one slider per page, the current one checked, following a ViewPager or ViewPager2. */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.enums.IndicatorSlideMode;
import com.zhpan.indicator.enums.IndicatorStyle;
import com.zhpan.indicator.option.IndicatorOptions;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private IndicatorOptions mIndicatorOptions = new IndicatorOptions();
    private ViewPager viewPager;
    private ViewPager2 viewPager2;
    private int currentPosition;
    private float slideProgress;
    private int drawnPageSize = -1;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndicatorOptions getMIndicatorOptions() {
        return mIndicatorOptions;
    }

    public void setMIndicatorOptions(IndicatorOptions options) {
        this.mIndicatorOptions = options;
        requestLayout();
        invalidate();
    }

    /** Replaces all options at once. */
    public void setIndicatorOptions(IndicatorOptions options) {
        setMIndicatorOptions(options);
    }

    public IndicatorView setSlideMode(int slideMode) {
        mIndicatorOptions.setSlideMode(slideMode);
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorStyle(int indicatorStyle) {
        mIndicatorOptions.setIndicatorStyle(indicatorStyle);
        invalidate();
        return this;
    }

    public IndicatorView setOrientation(int orientation) {
        mIndicatorOptions.setOrientation(orientation);
        requestLayout();
        return this;
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        viewPager2 = null;
        currentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                onScrolled(position, offset);
            }
        });
        pager.addOnAdapterChangeListener((p, oldAdapter, newAdapter) -> requestLayout());
        requestLayout();
    }

    public void setupWithViewPager(ViewPager2 pager) {
        viewPager2 = pager;
        viewPager = null;
        currentPosition = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                onScrolled(position, offset);
            }
        });
        requestLayout();
    }

    private void onScrolled(int position, float offset) {
        currentPosition = position;
        slideProgress = offset;
        invalidate();
    }

    private int getPageSize() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            return viewPager.getAdapter().getCount();
        }
        if (viewPager2 != null && viewPager2.getAdapter() != null) {
            return viewPager2.getAdapter().getItemCount();
        }
        return 0;
    }

    private float gap() {
        return mIndicatorOptions.getSliderGap();
    }

    private float thickness() {
        IndicatorOptions o = mIndicatorOptions;
        return o.getIndicatorStyle() == IndicatorStyle.CIRCLE
                ? Math.max(o.getNormalSliderWidth(), o.getCheckedSliderWidth()) : o.getSliderHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pages = getPageSize();
        IndicatorOptions o = mIndicatorOptions;
        float length = pages == 0 ? 0f
                : (pages - 1) * (o.getNormalSliderWidth() + gap()) + o.getCheckedSliderWidth();
        int along = (int) Math.ceil(length);
        int across = (int) Math.ceil(thickness());
        boolean vertical = o.getOrientation() == 1;
        setMeasuredDimension(
                resolveSize((vertical ? across : along) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((vertical ? along : across) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int pages = getPageSize();
        if (pages != drawnPageSize) {
            drawnPageSize = pages;
            requestLayout();
        }
        if (pages <= 1) {
            return;
        }
        IndicatorOptions o = mIndicatorOptions;
        float step = o.getNormalSliderWidth() + gap();
        float extra = o.getCheckedSliderWidth() - o.getNormalSliderWidth();
        int current = Math.min(currentPosition, pages - 1);
        for (int i = 0; i < pages; i++) {
            float start = i * step + (i > current ? extra : 0f);
            drawSlider(canvas, start, o.getNormalSliderWidth(), o.getNormalSliderColor());
        }
        float checkedStart = current * step;
        // Every mode other than NORMAL slides the checked slider smoothly here, whereas the
        // library gives WORM, SCALE and COLOR their own animations.
        if (o.getSlideMode() != IndicatorSlideMode.NORMAL && current < pages - 1) {
            checkedStart += slideProgress * step;
        }
        drawSlider(canvas, checkedStart, o.getCheckedSliderWidth(), o.getCheckedSliderColor());
    }

    /** Draws a slider of the given length starting at start along the indicator. */
    private void drawSlider(Canvas canvas, float start, float length, int color) {
        IndicatorOptions o = mIndicatorOptions;
        float across = thickness();
        float size = o.getIndicatorStyle() == IndicatorStyle.CIRCLE ? length : o.getSliderHeight();
        float offset = (across - size) / 2f;
        if (o.getOrientation() == 1) {
            rect.set(getPaddingLeft() + offset, getPaddingTop() + start,
                    getPaddingLeft() + offset + size, getPaddingTop() + start + length);
        } else {
            rect.set(getPaddingLeft() + start, getPaddingTop() + offset,
                    getPaddingLeft() + start + length, getPaddingTop() + offset + size);
        }
        paint.setColor(color);
        float corner = o.getIndicatorStyle() == IndicatorStyle.DASH ? 0f : Math.min(rect.width(), rect.height()) / 2f;
        canvas.drawRoundRect(rect, corner, corner, paint);
    }
}
