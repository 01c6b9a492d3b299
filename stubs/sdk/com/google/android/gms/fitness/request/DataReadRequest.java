/** Stand-in for Google Fit's DataReadRequest (not served / can't run here): which data types to aggregate, over which time range, in buckets of which length. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final List<DataType> aggregatedDataTypes;
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;

    private DataReadRequest(Builder builder) {
        this.aggregatedDataTypes = Collections.unmodifiableList(new ArrayList<>(builder.aggregatedDataTypes));
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.bucketMillis = builder.bucketMillis;
    }

    /** The input data types to aggregate, in the order asked. */
    public List<DataType> getAggregatedDataTypes() {
        return aggregatedDataTypes;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** 0 when no bucketing was asked. */
    public long getBucketDuration(TimeUnit timeUnit) {
        return timeUnit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private final List<DataType> aggregatedDataTypes = new ArrayList<>();
        private long startMillis;
        private long endMillis;
        private long bucketMillis;

        public Builder aggregate(DataType inputDataType) {
            if (!aggregatedDataTypes.contains(inputDataType)) {
                aggregatedDataTypes.add(inputDataType);
            }
            return this;
        }

        /** The output type follows from the input type (see aggregate(DataType)). */
        public Builder aggregate(DataType inputDataType, DataType outputDataType) {
            return aggregate(inputDataType);
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            this.startMillis = timeUnit.toMillis(start);
            this.endMillis = timeUnit.toMillis(end);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            if (duration <= 0) {
                throw new IllegalArgumentException("Must specify a valid minimum duration for an activity segment: " + duration);
            }
            this.bucketMillis = timeUnit.toMillis(duration);
            return this;
        }

        /**
         * This stub only rejects an end before the start, so a request with no data types or a
         * start time of 0 builds. Google Fit's builder refuses both: it needs at least one data
         * source or type, and a start time above 0.
         */
        public DataReadRequest build() {
            if (endMillis < startMillis) {
                throw new IllegalStateException("Invalid end time: " + endMillis);
            }
            return new DataReadRequest(this);
        }
    }
}
