/** Replacement for zhpan indicator IndicatorOptions (not served here): colours, sizes, style and slide mode of a page indicator. */
package com.zhpan.indicator.option;

import android.content.res.Resources;
import android.graphics.Color;

public class IndicatorOptions {
    private int orientation;
    private int indicatorStyle;
    private int slideMode;
    private int normalSliderColor = Color.parseColor("#8C6C6D72");
    private int checkedSliderColor = Color.parseColor("#8C18171C");
    private float normalSliderWidth = 8 * Resources.getSystem().getDisplayMetrics().density;
    private float checkedSliderWidth = normalSliderWidth;
    private float sliderHeight = normalSliderWidth / 2;
    private float sliderGap = normalSliderWidth;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public int getSlideMode() {
        return slideMode;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public int getNormalSliderColor() {
        return normalSliderColor;
    }

    public void setNormalSliderColor(int color) {
        this.normalSliderColor = color;
    }

    public int getCheckedSliderColor() {
        return checkedSliderColor;
    }

    public void setCheckedSliderColor(int color) {
        this.checkedSliderColor = color;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalSliderColor = normalColor;
        this.checkedSliderColor = checkedColor;
    }

    public float getNormalSliderWidth() {
        return normalSliderWidth;
    }

    public void setNormalSliderWidth(float width) {
        this.normalSliderWidth = width;
    }

    public float getCheckedSliderWidth() {
        return checkedSliderWidth;
    }

    public void setCheckedSliderWidth(float width) {
        this.checkedSliderWidth = width;
    }

    /** Sets the normal and the checked width together. */
    public void setSliderWidth(float width) {
        this.normalSliderWidth = width;
        this.checkedSliderWidth = width;
    }

    public float getSliderHeight() {
        return sliderHeight;
    }

    public void setSliderHeight(float height) {
        this.sliderHeight = height;
    }

    public float getSliderGap() {
        return sliderGap;
    }

    public void setSliderGap(float gap) {
        this.sliderGap = gap;
    }
}
