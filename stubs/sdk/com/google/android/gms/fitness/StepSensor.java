/** Part of the Google Fit stand-in (not served / can't run here), no SDK class: turns the device's step detector or step counter events into step counts. */
package com.google.android.gms.fitness;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

final class StepSensor implements SensorEventListener {
    interface Sink {
        void onSteps(int steps, long timeMillis);
    }

    private final int sensorType;
    private final Sink sink;
    private float lastCount = -1f;

    private StepSensor(int sensorType, Sink sink) {
        this.sensorType = sensorType;
        this.sink = sink;
    }

    static Sensor find(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) {
            return null;
        }
        Sensor detector = manager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        return detector != null ? detector : manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
    }

    /** Steps reach the sink on the main thread; false when the device has no step sensor. */
    static boolean listen(Context context, int samplingPeriodUs, Sink sink) {
        Sensor sensor = find(context);
        if (sensor == null) {
            return false;
        }
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return manager.registerListener(new StepSensor(sensor.getType(), sink), sensor, samplingPeriodUs,
                new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int steps;
        if (sensorType == Sensor.TYPE_STEP_COUNTER) {
            // The counter is a running total since boot: the first event only sets the base.
            float count = event.values[0];
            steps = lastCount < 0 ? 0 : Math.round(count - lastCount);
            lastCount = count;
        } else {
            steps = Math.round(event.values[0]);
        }
        if (steps > 0) {
            sink.onSteps(steps, System.currentTimeMillis());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
