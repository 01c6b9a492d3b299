/*
 * Starts PedometerService with shadow sensors and checks how readings become today's StepStats
 * row, keyed by local midnight, and the foreground notification. sensor registers a sensor and,
 * when given, its system feature; start creates the service and delivers one start command, so
 * sensors are added first for the service to find them. send waits past the service's
 * one-event-a-second limit before each reading, while the step detector test sends without
 * waiting. newDay writes an empty row for today before every test, so counts start at zero.
 */
package com.mibevan.fitness.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.FrameLayout
import android.widget.TextView
import app.home.AuthRepository
import app.model.StepStats
import com.mibevan.fitness.AppDriver
import com.mibevan.fitness.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSensor
import java.util.Calendar

/** The step counter service: sensors in, one row a day and the notification out. */
@RunWith(RobolectricTestRunner::class)
class PedometerServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)

    /**
     * Adds the sensor to the shadow SensorManager and, when a feature is given, reports that
     * feature present in the package manager.
     */
    private fun sensor(type: Int, feature: String? = null): Sensor = ShadowSensor.newInstance(type).also {
        sensors.addSensor(it)
        if (feature != null) shadowOf(app.packageManager).setSystemFeature(feature, true)
    }

    /**
     * startCommand(0, 1) delivers a start with no flags and start id 1.
     */
    private fun start() = Robolectric.buildService(PedometerService::class.java).create().startCommand(0, 1)

    /** The service handles at most one event a second. */
    private fun send(sensor: Sensor, vararg values: Float) {
        Thread.sleep(1010)
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1).build(), sensor)
    }

    /**
     * Today's local midnight, the date key of today's row, computed once when the test instance is
     * built.
     */
    private val midnight = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun today(): StepStats = AuthRepository(app).database.dao().getStepStats(midnight)!!

    /** The database outlives a test in this JVM: each test begins the day with no steps. */
    @Before
    fun newDay() = AuthRepository(app).database.dao().insertStepStats(StepStats().apply { date = midnight })

    @Test
    fun stepCounterFillsTodaysRowAndTheNotification() {
        AppDriver.signIn() // 170 cm, 70 kg
        val counter = sensor(Sensor.TYPE_STEP_COUNTER, PackageManager.FEATURE_SENSOR_STEP_COUNTER)
        val controller = start()
        // The service runs in the foreground with notification id 1023, the same id the step
        // notification is read from below.
        assertEquals(1023, shadowOf(controller.get()).lastForegroundNotificationId)

        send(counter, 5000f) // the running total since boot: today's baseline
        send(counter, 5230f)
        // The first reading only sets the baseline: 5230 - 5000 = 230 steps.
        assertEquals(230, today().steps)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1023)
        // The big content view is a RemoteViews, inflated into a throwaway parent so its text
        // views can be read.
        val shown = notification.bigContentView.apply(app, FrameLayout(app))
        assertEquals("230", shown.findViewById<TextView>(R.id.itemSteps).text.toString())
        // For 230 steps by the signed-in 170 cm, 70 kg user the calories read 8.85, formatted with
        // two decimals in the default locale.
        assertEquals(String.format("%.2f", 8.85f), shown.findViewById<TextView>(R.id.itemCalories).text.toString())

        // Started again the same day, it goes on in the same row from the same baseline.
        controller.destroy()
        // The restarted service keeps today's stored baseline: 5300 - 5000 = 300.
        start()
        send(counter, 5300f)
        assertEquals(300, today().steps)

        // After a reboot the counter counts again from zero: the day goes on from its 300.
        send(counter, 40f)
        // A reading of 40, below the last 5300, is taken as a count starting again from zero, so
        // all 40 are added: 300 + 40 = 340.
        assertEquals(340, today().steps)
    }

    @Test
    fun theStepDetectorCountsEveryStepOfAQuickWalk() {
        val detector = sensor(Sensor.TYPE_STEP_DETECTOR, PackageManager.FEATURE_SENSOR_STEP_DETECTOR)
        start()
        // Three steps within a second, one event each.
        repeat(3) {
            // No sleep between events: every detector event counts, even three within a second.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector).setValues(floatArrayOf(1f)).setTimestamp(1).build(), detector)
        }
        assertEquals(3, today().steps)
    }

    @Test
    fun oneStepSensorIsCountedAndTheAccelerometerIsTheFallback() {
        val counter = sensor(Sensor.TYPE_STEP_COUNTER, PackageManager.FEATURE_SENSOR_STEP_COUNTER)
        val detector = sensor(Sensor.TYPE_STEP_DETECTOR, PackageManager.FEATURE_SENSOR_STEP_DETECTOR)
        val withBoth = start()
        // With both sensors present only the step counter gets a listener, so steps are not
        // counted twice.
        assertTrue(sensors.hasListener(withBoth.get(), counter))
        assertFalse(sensors.hasListener(withBoth.get(), detector))
        withBoth.destroy()

        sensors.removeSensor(counter)
        sensors.removeSensor(detector)
        // Turning off the features along with removing the sensors leaves the accelerometer as the
        // only source.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, false)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR, false)
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        start()
        send(accelerometer, 0f, 0f, 9.8f)  // from rest: a step
        send(accelerometer, 0f, 0f, 9.9f)  // a rise under 1: none
        send(accelerometer, 0f, 0f, 11.5f) // a step
        // The readings go 9.8, then up 0.1, then up 1.6: the first and last count as steps, giving
        // 2.
        assertEquals(2, today().steps)
    }

    @Test
    fun screenOffPausesScreenOnRearmsAndTheWakeLockIsReleased() {
        val detector = sensor(Sensor.TYPE_STEP_DETECTOR, PackageManager.FEATURE_SENSOR_STEP_DETECTOR)
        val controller = start()
        val service = controller.get()
        // Screen-off must unregister the sensor listener and screen-on register it again; the 100
        // ms idle delivers each broadcast.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        AppDriver.idle(100)
        assertFalse(sensors.hasListener(service, detector))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        AppDriver.idle(100)
        assertTrue(sensors.hasListener(service, detector))
        // The wake lock is held while the service runs and must be released by destroy.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        controller.destroy()
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }
}
