/** Part of the Google Fit stand-in (not served / can't run here), no SDK class: the in-memory data points of one application process, and the bucketed aggregates read from them. */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

final class FitnessStore {
    private static final String FIT_PACKAGE = "com.google.android.gms";
    private static final Map<Context, FitnessStore> stores = new WeakHashMap<>();

    /**
     * Points live only in this list and are gone when the process ends, while Google Fit keeps its
     * history across app restarts.
     */
    private final List<DataPoint> points = new ArrayList<>();
    boolean recordingSteps;

    /** One store per Application object, i.e. per process (and per test under a test runner). */
    static synchronized FitnessStore of(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        FitnessStore store = stores.get(app);
        if (store == null) {
            store = new FitnessStore();
            stores.put(app, store);
        }
        return store;
    }

    static DataSource stepSource(int sourceType) {
        return new DataSource.Builder().setAppPackageName(FIT_PACKAGE)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(sourceType).build();
    }

    static DataPoint stepPoint(DataSource source, int steps, long timeMillis) {
        return DataPoint.builder(source).setTimeInterval(timeMillis, timeMillis, TimeUnit.MILLISECONDS)
                .setIntValues(steps).build();
    }

    synchronized void insert(List<DataPoint> newPoints) {
        points.addAll(newPoints);
    }

    /**
     * Splits the request's time range into buckets of its bucket length (one bucket without one).
     * A point falls in the bucket holding its end time. Deltas are summed; speed gives average, max
     * and min. A bucket's data set is empty when no point fell in it.
     */
    DataReadResponse read(DataReadRequest request) {
        List<DataType> outputs = new ArrayList<>();
        for (DataType input : request.getAggregatedDataTypes()) {
            outputs.add(aggregateOf(input));
        }
        List<DataPoint> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(points);
        }
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long length = request.getBucketDuration(TimeUnit.MILLISECONDS);
        if (length <= 0) {
            length = Math.max(1, end - start);
        }
        List<Bucket> buckets = new ArrayList<>();
        for (long bucketStart = start; bucketStart < end; bucketStart += length) {
            long bucketEnd = Math.min(bucketStart + length, end);
            List<DataSet> dataSets = new ArrayList<>();
            for (int i = 0; i < outputs.size(); i++) {
                List<DataPoint> inBucket = new ArrayList<>();
                for (DataPoint point : snapshot) {
                    long time = point.getEndTime(TimeUnit.MILLISECONDS);
                    if (point.getDataSource().getDataType().equals(request.getAggregatedDataTypes().get(i))
                            && time >= bucketStart && (time < bucketEnd || (bucketEnd == end && time == end))) {
                        inBucket.add(point);
                    }
                }
                dataSets.add(aggregate(outputs.get(i), inBucket, bucketStart, bucketEnd));
            }
            buckets.add(new Bucket(bucketStart, bucketEnd, dataSets));
        }
        return new DataReadResponse(buckets);
    }

    private static DataType aggregateOf(DataType input) {
        if (input.equals(DataType.TYPE_SPEED)) {
            return DataType.AGGREGATE_SPEED_SUMMARY;
        }
        if (input.equals(DataType.TYPE_STEP_COUNT_DELTA) || input.equals(DataType.TYPE_DISTANCE_DELTA)
                || input.equals(DataType.TYPE_CALORIES_EXPENDED)) {
            return input;
        }
        throw new IllegalArgumentException("Unsupported input data type specified for aggregation: " + input.getName());
    }

    private static DataSet aggregate(DataType output, List<DataPoint> inBucket, long start, long end) {
        DataSource source = new DataSource.Builder().setAppPackageName(FIT_PACKAGE).setDataType(output)
                .setType(DataSource.TYPE_DERIVED).build();
        DataSet.Builder dataSet = DataSet.builder(source);
        if (inBucket.isEmpty()) {
            return dataSet.build();
        }
        DataPoint.Builder point = DataPoint.builder(source).setTimeInterval(start, end, TimeUnit.MILLISECONDS);
        if (output.equals(DataType.AGGREGATE_SPEED_SUMMARY)) {
            float sum = 0f;
            float max = -Float.MAX_VALUE;
            float min = Float.MAX_VALUE;
            for (DataPoint p : inBucket) {
                float speed = p.getValue(DataType.TYPE_SPEED.getFields().get(0)).asFloat();
                sum += speed;
                max = Math.max(max, speed);
                min = Math.min(min, speed);
            }
            point.setFloatValues(sum / inBucket.size(), max, min);
        } else {
            Field field = output.getFields().get(0);
            if (field.getFormat() == Field.FORMAT_INT32) {
                int total = 0;
                for (DataPoint p : inBucket) {
                    total += p.getValue(field).asInt();
                }
                point.setIntValues(total);
            } else {
                float total = 0f;
                for (DataPoint p : inBucket) {
                    total += p.getValue(field).asFloat();
                }
                point.setFloatValues(total);
            }
        }
        return dataSet.add(point.build()).build();
    }
}
