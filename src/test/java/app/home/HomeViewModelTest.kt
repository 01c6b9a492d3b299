/*
 * Exercises HomeViewModel's jobs under Robolectric: the current user's active run id, the fixed
 * list of activity types, route simplification, the cached template lists, elevation loading, the
 * step sensor with Google Fit aggregates, and the rate dialog that is offered once. Most tests
 * build the view model straight from the application; the sensor and Fit test uses the one owned
 * by a MainActivity started through AppDriver. Asynchronous work is awaited by idling the driver
 * for a set time before asserting. The static database is cleared both before and after each test,
 * so no user or session leaks between tests.
 */
package app.home

import android.hardware.Sensor
import android.hardware.SensorManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.model.Activity
import app.model.LatLngPoint
import app.model.RunSession
import app.model.RouteInfo
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.mibevan.fitness.AppDriver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.util.concurrent.TimeUnit

/** The shared view model's jobs, on the screens' own view model (MainActivity's). */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    // The database is one static instance: each test starts and leaves with its own
    @Before
    @After
    fun freshDatabase() {
        com.mibevan.fitness.AppDataBase.instance?.close()
        com.mibevan.fitness.AppDataBase.instance = null
    }

    private fun point(lat: Double, lng: Double) = LatLngPoint().apply { this.lat = lat; this.lng = lng }

    @Test
    fun currentUserCarriesTheActiveRunRecord() {
        val vm = HomeViewModel(RuntimeEnvironment.getApplication())
        // No user yet: nothing is stored, nothing throws
        vm.setCurrentRouteId("run-1")
        assertNull(vm.getCurrentUser())
        AppDriver.signIn()
        // The session is saved and the id set after sign-in, so the user's sessionId points at
        // that record and getRecordById finds it; the unknown id "run-2" gives null.
        vm.saveRecord(RunSession().apply { sessionId = "run-1"; name = "Evening" })
        vm.setCurrentRouteId("run-1")
        assertEquals("Evening", vm.getRecordById(vm.getCurrentUser()!!.sessionId)!!.name)
        assertNull(vm.getRecordById("run-2"))
    }

    @Test
    fun activityTypesEachHaveADistanceAndATimeGoal() {
        var types: List<app.model.Route> = emptyList()
        // The list is asserted right after the call with no idling, so the callback must run
        // before loadActivityTypes returns.
        HomeViewModel.loadActivityTypes { types = it }
        assertEquals(listOf("running", "walking", "swimming", "cycling", "hiking", "skiing"), types.map { it.routeType })
        // Every type must carry exactly two goals, distance first and then time.
        types.forEach { type -> assertEquals(listOf("distance", "time"), type.goalList.map { it.type }) }
    }

    @Test
    fun simplifyingKeepsCornersAndDropsPointsOnAStraightLine() {
        val vm = HomeViewModel(RuntimeEnvironment.getApplication())
        // Five points: four along lat 0 at lng 0, 0.001, 0.002 and 0.003, the third lifted 0.00001
        // off the line, then a turn north to lat 0.003. The assertion reads route itself, so the
        // simplification must edit the given list in place.
        val route = arrayListOf(point(0.0, 0.0), point(0.0, 0.001), point(0.00001, 0.002), point(0.0, 0.003), point(0.003, 0.003))
        var done = false
        vm.simplifyRoutes(arrayListOf(route)) { done = true }
        AppDriver.idle(100)
        assertTrue(done)
        // The nearly straight run along lng collapses to its ends; the corner stays
        assertEquals(listOf(0.0 to 0.0, 0.0 to 0.003, 0.003 to 0.003), route.map { it.lat to it.lng })
    }

    @Test
    fun templateCachesFetchOnFirstRead() {
        AppDriver.signIn()
        val vm = HomeViewModel(RuntimeEnvironment.getApplication())
        // first starts non-null, so the assertion can tell that the callback really ran with null:
        // before any template list has been fetched, loadRecords(0) has nothing to return.
        var first: RouteInfo? = RouteInfo()
        vm.loadRecords(0) { first = it }
        AppDriver.idle(100)
        assertNull(first)
        var popular: List<RouteInfo>? = null
        vm.loadHistory(0) { popular = it }
        AppDriver.idle(1500)
        assertTrue(popular!!.isNotEmpty())
        // The popular entries must come with their route points, not only their titles.
        assertTrue(popular!![0].listLatLng!!.isNotEmpty())
        var featured: List<RouteInfo>? = null
        vm.loadTemplates(100) { featured = it }
        AppDriver.idle(1500)
        assertTrue(featured!!.isNotEmpty())
        vm.loadRecords(0) { first = it }
        AppDriver.idle(100)
        // After loadTemplates has filled the featured list, loadRecords(0) must return an entry
        // with the same title as the first featured one, so records are read from what
        // loadTemplates fetched.
        assertEquals(featured!![0].title, first!!.title)
    }

    @Test
    fun elevationsCountARealZeroMetreSample() {
        AppDriver.signIn()
        val vm = HomeViewModel(RuntimeEnvironment.getApplication())
        // The backend replacement's synthetic height is 0 m at the first point and 100 m at the second
        val points = arrayListOf(point(-Math.PI / 80, Math.PI / 40), point(Math.PI / 80, 0.0))
        var result: Triple<Double, Double, Double>? = null
        // loadElevations runs on IO in the view model's scope and reports min, max and a third
        // value. A minimum of exactly 0.0 shows that a 0 m sample is counted rather than treated
        // as missing, and the third value must be positive.
        vm.viewModelScope.launch(Dispatchers.IO) { loadElevations(points, vm) { min, max, d -> result = Triple(min, max, d) } }
        AppDriver.idle(1500)
        assertEquals(0.0, result!!.first, 1e-9)
        assertEquals(100.0, result!!.second, 1e-9)
        assertTrue(result!!.third > 0)
    }

    @Test
    fun homeSubscribesToStepsAndReadsFitAggregates() {
        val app = RuntimeEnvironment.getApplication()
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Robolectric's SensorManager has no step detector until one is added, so it is added
        // before the activity starts and registers its listener.
        val detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR)
        shadowOf(sensorManager).addSensor(detector)
        AppDriver.signIn()
        val activity = AppDriver.start(4)
        val steps = ArrayList<Int>()
        // The receiver reads the extra named "steeps", as spelled, defaulting to -1; one detector
        // event must lead to a broadcast carrying 1.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent) { steps.add(intent.getIntExtra("steeps", -1)) }
        }, IntentFilter("update.current.day"), Context.RECEIVER_NOT_EXPORTED)
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(detector).setValues(floatArrayOf(1f)).build())
        AppDriver.idle(100)
        assertTrue(steps.contains(1))

        // One hour with steps and 1200 m, one without steps: only the first counts
        val now = System.currentTimeMillis()
        // The summary window runs from two hours ago until now.
        val summary = Activity().apply { startDate = now - TimeUnit.HOURS.toMillis(2); endDate = now }
        // Each insert writes one data point lasting one second and ending at [at], from a raw
        // source of this app, into the Fit history of the signed-in account. An int value is used
        // for step counts and a float for distances.
        fun insert(type: DataType, at: Long, ints: Int? = null, floats: Float? = null) {
            val source = DataSource.Builder().setAppPackageName(activity).setDataType(type).setType(DataSource.TYPE_RAW).build()
            val p = DataPoint.builder(source).setTimeInterval(at - 1000, at, TimeUnit.MILLISECONDS)
            if (ints != null) p.setIntValues(ints) else p.setFloatValues(floats!!)
            Fitness.getHistoryClient(activity, HomeViewModel.getGoogleAccount(activity))
                .insertData(DataSet.builder(source).add(p.build()).build())
        }
        // Worked case: 1500 steps and 1200 m one minute ago fall in the last hour, while 500 m at
        // 90 minutes ago has no steps in its hour. The expected distance is therefore 1200 rather
        // than 1700.
        insert(DataType.TYPE_STEP_COUNT_DELTA, now - 60_000, ints = 1500)
        insert(DataType.TYPE_DISTANCE_DELTA, now - 60_000, floats = 1200f)
        insert(DataType.TYPE_DISTANCE_DELTA, now - TimeUnit.MINUTES.toMillis(90), floats = 500f)
        var ok: Boolean? = null
        repeat(2) {
            // Only the result of the last of the two reads and the summary after it are asserted.
            activity.viewModel.readFitnessData(activity, summary) { ok = it }
            AppDriver.idle(100)
        }
        assertEquals(true, ok)
        assertEquals(1200f, summary.distance, 0.01f)
    }

    @Test
    fun rateDialogIsOfferedOnce() {
        val activity = AppDriver.start(1)
        var ran = 0
        // The first call shows the dialog without running the callback, and cancelling closes it
        // and runs the callback once. The second call runs the callback straight away, so ran
        // becomes 2, and no new dialog appears: the latest is still the first.
        DialogUtils.DialogHelper.showRateDialogOnce(activity) { ran++ }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(0, ran)
        dialog.findViewById<android.view.View>(com.mibevan.fitness.R.id.itemCancel)!!.performClick()
        assertTrue(!dialog.isShowing)
        assertEquals(1, ran)
        DialogUtils.DialogHelper.showRateDialogOnce(activity) { ran++ }
        assertEquals(2, ran)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() === dialog)
    }
}
