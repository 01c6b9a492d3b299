/** Stand-in for Google Fit's Value (not served / can't run here): one field's value in a data point. */
package com.google.android.gms.fitness.data;

public final class Value {
    private final int format;
    private final int intValue;
    private final float floatValue;

    Value(int format, int intValue, float floatValue) {
        this.format = format;
        this.intValue = intValue;
        this.floatValue = floatValue;
    }

    public int asInt() {
        if (format != Field.FORMAT_INT32) {
            throw new IllegalStateException("Value is not in int format");
        }
        return intValue;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Value is not in float format");
        }
        return floatValue;
    }

    @Override
    public String toString() {
        return format == Field.FORMAT_INT32 ? String.valueOf(intValue) : String.valueOf(floatValue);
    }
}
