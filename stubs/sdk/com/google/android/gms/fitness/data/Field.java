/** Stand-in for Google Fit's Field (not served / can't run here): one named value of a data type, int or float. */
package com.google.android.gms.fitness.data;

public final class Field {
    public static final int FORMAT_INT32 = 1;
    public static final int FORMAT_FLOAT = 2;

    /**
     * These constants are package-private in this stub, while Google Fit's Field makes FIELD_STEPS
     * and the other field constants public.
     */
    static final Field FIELD_STEPS = new Field("steps", FORMAT_INT32);
    static final Field FIELD_DISTANCE = new Field("distance", FORMAT_FLOAT);
    static final Field FIELD_CALORIES = new Field("calories", FORMAT_FLOAT);
    static final Field FIELD_SPEED = new Field("speed", FORMAT_FLOAT);
    static final Field FIELD_HEIGHT = new Field("height", FORMAT_FLOAT);
    static final Field FIELD_WEIGHT = new Field("weight", FORMAT_FLOAT);
    static final Field FIELD_AVERAGE = new Field("average", FORMAT_FLOAT);
    static final Field FIELD_MAX = new Field("max", FORMAT_FLOAT);
    static final Field FIELD_MIN = new Field("min", FORMAT_FLOAT);

    private final String name;
    private final int format;

    private Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return name + (format == FORMAT_INT32 ? "(i)" : "(f)");
    }
}
