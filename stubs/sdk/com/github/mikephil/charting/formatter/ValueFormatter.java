/** Replacement for MPAndroidChart ValueFormatter (not served here): turns a value or axis position into its label text. */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        // Whole values lose their ".0" here: 3f gives "3". MPAndroidChart's base method returns
        // String.valueOf(value), which gives "3.0".
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
