/** Stand-in for Google Fit's DataPoint (not served / can't run here): the values of one data type over a time interval, from one source. */
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private final long startNanos;
    private final long endNanos;
    private final Value[] values;

    private DataPoint(DataSource dataSource, long startNanos, long endNanos, Value[] values) {
        this.dataSource = dataSource;
        this.startNanos = startNanos;
        this.endNanos = endNanos;
        this.values = values;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public Value getValue(Field field) {
        int index = dataSource.getDataType().getFields().indexOf(field);
        if (index < 0) {
            throw new IllegalArgumentException(field + " is not a field of " + dataSource.getDataType().getName());
        }
        return values[index];
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    @Override
    public String toString() {
        return "DataPoint{" + Arrays.toString(values) + " " + startNanos + "-" + endNanos + " " + dataSource + "}";
    }

    public static final class Builder {
        private final DataSource dataSource;
        private long startNanos;
        private long endNanos;
        private Value[] values;

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            this.startNanos = timeUnit.toNanos(startTime);
            this.endNanos = timeUnit.toNanos(endTime);
            return this;
        }

        /**
         * Each value setter replaces the whole value array and needs every field in one format, so
         * a type mixing int and float fields cannot be filled here; Google Fit's builder can also
         * set each field on its own through setField.
         */
        public Builder setIntValues(int... intValues) {
            List<Field> fields = checkCount(intValues.length);
            values = new Value[intValues.length];
            for (int i = 0; i < intValues.length; i++) {
                if (fields.get(i).getFormat() != Field.FORMAT_INT32) {
                    throw new IllegalStateException("Attempting to set an int value to a field that is not in INT32 format: " + fields.get(i));
                }
                values[i] = new Value(Field.FORMAT_INT32, intValues[i], 0f);
            }
            return this;
        }

        public Builder setFloatValues(float... floatValues) {
            List<Field> fields = checkCount(floatValues.length);
            values = new Value[floatValues.length];
            for (int i = 0; i < floatValues.length; i++) {
                if (fields.get(i).getFormat() != Field.FORMAT_FLOAT) {
                    throw new IllegalStateException("Attempting to set a float value to a field that is not in FLOAT format: " + fields.get(i));
                }
                values[i] = new Value(Field.FORMAT_FLOAT, 0, floatValues[i]);
            }
            return this;
        }

        private List<Field> checkCount(int count) {
            List<Field> fields = dataSource.getDataType().getFields();
            if (count != fields.size()) {
                throw new IllegalArgumentException("Attempting to insert " + count + " values, but needed "
                        + fields.size() + ": " + fields);
            }
            return fields;
        }

        public DataPoint build() {
            if (endNanos <= 0) {
                throw new IllegalStateException("Data point does not have the timestamp set");
            }
            if (startNanos > endNanos) {
                throw new IllegalStateException("Data point with start time greater than end time");
            }
            if (values == null) {
                throw new IllegalStateException("Data point has no values set");
            }
            return new DataPoint(dataSource, startNanos, endNanos, values);
        }
    }
}
