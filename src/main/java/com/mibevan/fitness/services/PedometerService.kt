package com.mibevan.fitness.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import android.util.Log
import androidx.core.content.ContextCompat
import app.home.AuthRepository
import app.location.BasePedometerService
import app.model.StepStats
import com.mibevan.fitness.R
import java.util.Calendar
import kotlin.math.sqrt

class PedometerService : BasePedometerService(), SensorEventListener {

    var sensorManager: SensorManager? = null
    var screenReceiver: BroadcastReceiver? = null
    var lastMagnitude = 0.0
    var lastSensorUpdate: Long = System.currentTimeMillis()
    // One partial wake lock for the service's life, released in onDestroy.
    var wakeLock: PowerManager.WakeLock? = null

    /**
     * Updates today's record from one sensor event, or from none when event is null. It then saves
     * the record, refreshes the ongoing notification and broadcasts that today changed.
     */
    fun recordSteps(event: SensorEvent?) {
        val repository = AuthRepository(this)
        // Step stats are stored per day, keyed by local midnight
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val date = calendar.timeInMillis
        var stepStats = repository.database.dao().getStepStats(date)
        // The first call on a new day starts a fresh record with zero counts.
        if (stepStats == null) {
            stepStats = StepStats()
            stepStats.date = date
        }
        val currentTime = System.currentTimeMillis()
        if (event != null) {
            val totalSteps = event.values[0].toInt()
            Log.e("tr", "detectSteps $totalSteps")
            if (event.sensor.type == Sensor.TYPE_STEP_COUNTER) {
                // The step counter reports a running total, so the first reading of the day
                // becomes the baseline. Zero means "no baseline yet". Example: baseline 5000 and a
                // reading of 5230 give 230 steps.
                if (stepStats.stepsStart == 0) {
                    stepStats.stepsStart = totalSteps
                } else {
                    val oldSteps = stepStats.steps
                    // After a reboot the counter starts again from zero: its new count adds to the
                    // day's steps.
                    if (totalSteps - stepStats.stepsStart < oldSteps) stepStats.stepsStart = -oldSteps
                    stepStats.steps = totalSteps - stepStats.stepsStart

                    Log.e("tr", "Steps ${stepStats.steps}")
                    val deltaSteps = stepStats.steps - oldSteps
                    // Each new step adds 1000 ms of duration. Example: 10 more steps add 10,000
                    // ms.
                    stepStats.duration += deltaSteps * 1000
                }
            } else if (event.sensor.type == Sensor.TYPE_STEP_DETECTOR) {
                // A gap over 2000 ms resets lastTime, so the next line adds zero and pauses
                // between walks don't count as duration. Example: a step 3 s after the previous
                // one adds 0 ms.
                if (currentTime - stepStats.lastTime > 2000) {
                    stepStats.lastTime = currentTime
                }
                stepStats.duration += currentTime - stepStats.lastTime
                stepStats.lastTime = currentTime
                stepStats.steps = stepStats.steps + totalSteps
                Log.e("tr", "Count ${stepStats.steps}")
            } else if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]
                val magnitude = sqrt((x * x + y * y + z * z).toDouble())
                val delta = magnitude - lastMagnitude
                lastMagnitude = magnitude
                // Accelerometer fallback: a rise of at least 1.0 in magnitude since the previous
                // handled event counts as one step. Because of the one-second throttle, this adds
                // at most one step per second.
                if (delta.toInt() >= 1) {
                    if (currentTime - stepStats.lastTime > 2000) {
                        stepStats.lastTime = currentTime
                    }
                    stepStats.duration += currentTime - stepStats.lastTime
                    stepStats.lastTime = currentTime
                    stepStats.steps = stepStats.steps + 1
                    Log.e("tr", "steps++ ${stepStats.steps}")
                }
            }
        }

        repository.database.dao().insertStepStats(stepStats)
        repository.currentUser?.let { user ->
            val cal = stepStats.formatCalories(user.weight, user.height)
            val steps = stepStats.steps
            val bg = Color.WHITE
            notificationBuilder.setColor(bg)
            notificationView?.apply {
                setTextViewText(R.id.itemSteps, steps.toString())
                setTextViewText(R.id.itemCalories, cal)
            }
            notificationManager.notify(1023, notificationBuilder.build())
        }
        val intent = Intent("update.current.day")
        intent.setPackage(packageName)
        // No "steeps" extra: the Steps screens add it to today's steps, and Fit's live listener
        // (StepDataListener) sends them these same steps. Without it they only redraw.
        sendBroadcast(intent)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    override fun onDestroy() {
        super.onDestroy()
        sensorManager?.unregisterListener(this)
        wakeLock?.let { if (it.isHeld) it.release() }
        val receiver = screenReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
    }

    fun startSensors() {
        sensorManager?.let { manager ->
            var isStepSensorRegistered = false

            if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
                // The fastest rate: onSensorChanged throttles the events
                // anyway.
                manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_FASTEST)
                isStepSensorRegistered = true
            }

            // The detector only when there is no counter: both would count the same steps.
            if (!isStepSensorRegistered && packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR)) {
                manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR), SensorManager.SENSOR_DELAY_FASTEST)
                isStepSensorRegistered = true
            }

            // The accelerometer is used only when the device has neither step sensor.
            if (!isStepSensorRegistered) {
                manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST)
            }

            // Each start (and each SCREEN_ON) comes here: the lock is made once and acquired only
            // when not already held.
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            val lock: PowerManager.WakeLock = wakeLock
                ?: powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PedometerService:Pedometer")
            wakeLock = lock
            if (!lock.isHeld) lock.acquire()

            // Saves today's record and refreshes the notification without counting a step.
            recordSteps(null)
        }
    }

    override fun onCreate() {
        super.onCreate()
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        screenReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    if (intent.action == Intent.ACTION_SCREEN_ON) {
                        startSensors()
                    } else if (intent.action == Intent.ACTION_SCREEN_OFF) {
                        // Screen off unregisters every sensor. Screen on registers them again
                        // through startSensors.
                        sensorManager?.unregisterListener(this@PedometerService)
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        registerReceiver(screenReceiver, filter)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Handle at most one sensor event per second. Each step detector event is one step, so
        // none of those is dropped.
        if (event?.sensor?.type == Sensor.TYPE_STEP_DETECTOR) return recordSteps(event)
        val time = System.currentTimeMillis()
        // lastSensorUpdate starts at creation time, so events in the first second after creation
        // are dropped.
        if (time - lastSensorUpdate >= 1000) {
            recordSteps(event)
            lastSensorUpdate = time
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startSensors()
        super.onStartCommand(intent, flags, startId)
        // After the system kills the service it restarts it, with a null intent, and
        // onStartCommand registers the sensors again.
        return START_STICKY
    }

    companion object {
        /**
         * Starts the step counter (a foreground service); starting it again only re-arms it. Its
         * foreground type is location, which Android 14 grants only with a location permission.
         */
        @JvmStatic
        fun start(context: Context) {
            val granted = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            if (granted) {
                ContextCompat.startForegroundService(context, Intent(context, PedometerService::class.java))
            }
        }
    }
}
