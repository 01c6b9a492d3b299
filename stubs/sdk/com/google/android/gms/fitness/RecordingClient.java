/** Stand-in for Google Fit's RecordingClient (not served / can't run here): a step-count subscription records the device's step sensor (if it has one) into the local store. */
package com.google.android.gms.fitness;

import android.content.Context;
import android.hardware.SensorManager;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class RecordingClient {
    private final Context context;
    private final FitnessStore store;

    RecordingClient(Context context, FitnessStore store) {
        this.context = context;
        this.store = store;
    }

    public Task<Void> subscribe(DataType dataType) {
        if (dataType.equals(DataType.TYPE_STEP_COUNT_DELTA)) {
            synchronized (store) {
                // Recording here lasts only while this process runs and its sensor listener stays
                // registered. A Google Fit subscription keeps recording after the app stops, until
                // it is cancelled.
                if (!store.recordingSteps) {
                    DataSource source = FitnessStore.stepSource(DataSource.TYPE_DERIVED);
                    store.recordingSteps = StepSensor.listen(context, SensorManager.SENSOR_DELAY_NORMAL,
                            (steps, timeMillis) -> store.insert(Collections.singletonList(
                                    FitnessStore.stepPoint(source, steps, timeMillis))));
                }
            }
        }
        // Other types have no live source here; the subscription itself still succeeds.
        return Tasks.forResult(null);
    }
}
