/** Stand-in for Google Fit's SensorsClient (not served / can't run here): finds and listens to the device's step sensor, the one live source it knows. */
package com.google.android.gms.fitness;

import android.content.Context;
import android.hardware.SensorManager;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SensorsClient {
    private final Context context;

    SensorsClient(Context context) {
        this.context = context;
    }

    public Task<List<DataSource>> findDataSources(DataSourcesRequest request) {
        List<DataSource> sources = new ArrayList<>();
        if (StepSensor.find(context) != null && request.getDataTypes().contains(DataType.TYPE_STEP_COUNT_DELTA)) {
            for (int sourceType : request.getDataSourceTypes()) {
                sources.add(FitnessStore.stepSource(sourceType));
            }
        }
        return Tasks.forResult(sources);
    }

    /**
     * Only step-count deltas have a live source here, fed by StepSensor, so any other data type
     * fails the task; Google Fit serves any type a device source provides.
     */
    public Task<Void> add(SensorRequest request, OnDataPointListener listener) {
        if (!request.getDataType().equals(DataType.TYPE_STEP_COUNT_DELTA)) {
            return Tasks.forException(new IllegalArgumentException("No live source for " + request.getDataType().getName()));
        }
        DataSource source = request.getDataSource() != null
                ? request.getDataSource() : FitnessStore.stepSource(DataSource.TYPE_DERIVED);
        long micros = request.getSamplingRate(TimeUnit.MICROSECONDS);
        int periodUs = micros > 0 ? (int) Math.min(micros, Integer.MAX_VALUE) : SensorManager.SENSOR_DELAY_NORMAL;
        boolean listening = StepSensor.listen(context, periodUs,
                (steps, timeMillis) -> listener.onDataPoint(FitnessStore.stepPoint(source, steps, timeMillis)));
        return listening ? Tasks.forResult(null) : Tasks.forException(new IllegalStateException("This device has no step sensor"));
    }
}
