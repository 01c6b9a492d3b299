package app.home

import a7.e1_2
import android.accounts.Account
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.Activity
import app.model.Country
import app.model.ElevationHolder
import app.model.FitnessSummary
import app.model.Goal
import app.model.LatLngPoint
import app.model.Route
import app.model.Route2
import app.model.RouteInfo
import app.model.User
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.maps.model.LatLng
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * routes and pastRoutes are lateinit and must be set before loadRecords or loadHistory runs.
 */
class HomeViewModel(var context: Context) : AppViewModel(context) {
    lateinit var routes: ArrayList<RouteInfo>
    lateinit var pastRoutes: ArrayList<RouteInfo>
    var currentRecord: RouteInfo? = null
    var activeCount = 0
    var selectedRouteId = 0
    var loading = false
    val location = MutableLiveData<LatLng>()
    val userData = MutableLiveData<Country>()
    var sortMode = 1
    var actionId = R.id.action_art
    fun getRecordById(id: String) = repository.database.dao().findRecord(id)
    lateinit var currentRoute: RouteTracker
    fun getCurrentUser() = repository.getCurrentUser()

    fun updateSelectedRouteId(id: Int) {
        selectedRouteId = id
        Log.e("tr", "set selectRouteId $selectedRouteId")
    }

    fun syncUserProfile(activity: BaseActivity) {
        // Does nothing when there is no current user. Height and weight are written before the
        // step recording subscription is set up.
        getCurrentUser()?.let {
            writeHeight(activity, it.height)
            writeWeight(activity, it.weight)
            val googleSignInAccount = getGoogleAccount(activity)
            // Subscribe to step count recording
            val recordingClient: c6.d_2 = p6.e(activity, p6.h_2(activity, googleSignInAccount))
            val dataType = DataType.t
            val apiClient = recordingClient.h
            val subscriptionBuilder = androidx.appcompat.widget.m_2(10)
            subscriptionBuilder.r = dataType
            val dataSource = subscriptionBuilder.q as q6.a_2?
            var compatible = true
            // The data type was set just above, so this condition holds.
            e6.p_2.k(dataSource != null || dataType != null, "Must call setDataSource() or setDataType()")
            val builderType = subscriptionBuilder.r as DataType?
            if (builderType != null) {
                val builderSource = subscriptionBuilder.q as q6.a_2?
                if (builderSource != null && builderType != builderSource.p) {
                    compatible = false
                }
            }
            e6.p_2.k(compatible, "Specified data type is incompatible with specified data source")
            val subscription = q6.g_2(
                subscriptionBuilder.q as q6.a_2?,
                subscriptionBuilder.r as DataType?,
                -1L,
                2,
                0
            )
            val call = a7.m0_2(apiClient, subscription)
            apiClient.b.e(0, call)
            val response = e6.o_2.a(call, e6.h0_2())
            response.c(MultiCallback(6, this, activity))
            response.s {
            }

        }
    }

    fun readFitnessData(activity: MainActivity, summary: FitnessSummary, result: (Boolean) -> Unit) {
        // The totals are cleared first because accumulateBucket only adds to them with +=. Reusing
        // a summary without this would double-count.
        summary.distance = 0f
        summary.calories = 0f
        summary.speed = 0f
        summary.speedCount = 0
        summary.duration = 0L
        val requestBuilder = r6.a_2.a_3()
        requestBuilder.a(DataType.U)
        requestBuilder.b(DataType.E, DataType.V)
        requestBuilder.b(DataType.y, DataType.W)
        requestBuilder.b(DataType.F, DataType.c0)
        requestBuilder.e(summary.startTime, summary.endTime, TimeUnit.MILLISECONDS)
        requestBuilder.c(1, TimeUnit.HOURS)
        val request = requestBuilder.d()
        val response = p6.b_2.a(activity, getGoogleAccount(activity)).h(request)
        response.e(p7.n_2.a) { dataReadResponse ->
            dataReadResponse.buckets.forEach { bucket ->
                accumulateBucket(bucket, summary)
            }
            result(true)
        }
        response.s {
            result(false)
        }
    }

    fun saveRecord(record: Route2) {
        repository.database.dao().saveRecord(record)
    }

    fun saveUser(user: User) {
        repository.database.dao().saveUser(user)
    }

    fun simplifyRoutes(
        routes: ArrayList<ArrayList<LatLngPoint>>,
        result: (routes: ArrayList<ArrayList<LatLngPoint>>) -> Unit
    ) {
        // The tolerance is in raw degrees. In latitude 0.0001° is roughly 11 m, and east-west
        // spans shrink with latitude.
        val epsilon = 0.0001
        viewModelScope.launch {
            routes.forEach { item ->
                val simplified = ArrayList<LatLngPoint>()
                simplifyPath(item, epsilon, simplified)
                // Each route list is replaced in place, so the caller's lists change and result
                // receives the same outer list.
                item.clear()
                item.addAll(simplified)
            }
            result(routes)
        }
    }

    /**
     * routes must be assigned and id must be a valid index. Otherwise the lookup throws inside the
     * coroutine.
     */
    fun loadRecords(id: Int, result: (result: RouteInfo?) -> Unit) {
        viewModelScope.launch {
            result(routes[id])
        }
    }

    fun loadHistory(option: Int, result: (result: ArrayList<RouteInfo>) -> Unit) {
        viewModelScope.launch {
            result(pastRoutes)
        }
    }

    fun setCurrentRouteId(id: String) {
        val user = getCurrentUser()
        // With no current user nothing is saved.
        user?.apply {
            sessionId = id
            saveUser(user)
        }
    }

    // Looks up elevations for each route in turn, reporting every result to the callback
    suspend fun getLocalelEvation(
        listBuilders: ArrayList<ArrayList<LatLngPoint>>,
        position: Int,
        result: (result: ArrayList<ElevationHolder>) -> Unit
    ) {
        if (position >= listBuilders.size) {
            return
        }
        val route = listBuilders[position]
        val lineBuilder = StringBuffer()
        for (x in route.indices) {
            val lt = route[x].lat
            val ln = route[x].lng
            lineBuilder.append("$lt,$ln")
            if (x < route.size - 1) {
                lineBuilder.append("|")
            }
        }
        // Points are joined as "lat,lng|lat,lng" with no trailing separator. An empty route sends
        // an empty string.
        val response = dataRepository.getElevations(lineBuilder.toString())
        // A null response stops the chain, so later routes are never requested.
        response?.let {
            result(it)
            getLocalelEvation(listBuilders, position + 1, result)
        }
    }

    companion object {
        // Ramer-Douglas-Peucker path simplification
        fun simplifyPath(pointList: List<LatLngPoint>, tol: Double, newPath: ArrayList<LatLngPoint>) {
            // With fewer than two points, newPath is left untouched. simplifyRoutes then clears
            // the route and refills it from the empty list, so the route becomes empty.
            if (pointList.size < 2) {
                return
            }
            val n = pointList.size - 1
            var maxSqDist = 0.0
            var index = 0
            var p1: LatLngPoint
            var p2: LatLngPoint
            var p: LatLngPoint
            var dist: Double
            var i = 1
            // Only interior points are checked, because the endpoints always stay. With fewer than
            // three points the loop never runs, the maximum stays 0, and the endpoints alone are
            // kept.
            while (i < n) {
                p = pointList[i]
                p1 = pointList[0]
                p2 = pointList[n]
                dist = perpendicularDistance(p, p1, p2)
                // maxSqDist holds the plain distance returned by perpendicularDistance, not its
                // square. That value is compared directly with tol.
                if (dist > maxSqDist) {
                    index = i
                    maxSqDist = dist
                }
                i++
            }
            // Strictly greater: a point lying exactly at tol is dropped.
            if (maxSqDist > tol) {
                val leftPts = ArrayList<LatLngPoint>()
                val rightPts = ArrayList<LatLngPoint>()
                // Both halves include the split point, so the path stays connected.
                simplifyPath(pointList.take(index + 1), tol, leftPts)
                simplifyPath(pointList.drop(index), tol, rightPts)
                // The left half's last point equals the right half's first. Leaving it out avoids
                // a duplicate at the join.
                newPath.addAll(leftPts.take(leftPts.size - 1))
                newPath.addAll(rightPts)
                newPath.size
            } else {
                // Clearing means anything the caller put in newPath is discarded when the span
                // collapses to its endpoints.
                newPath.clear()
                newPath.add(pointList.first())
                newPath.add(pointList.last())
            }

        }

        // Distance from pt to the line through lineStart and lineEnd
        private fun perpendicularDistance(pt: LatLngPoint, lineStart: LatLngPoint, lineEnd: LatLngPoint): Double {
            // Lat and lng are treated as flat x and y in degrees. The point is projected onto the
            // infinite line, not clamped to the segment.
            var dx = lineEnd.lat - lineStart.lat
            var dy = lineEnd.lng - lineStart.lng
            val magnitude = Math.hypot(dx, dy)
            // When start equals end the direction stays zero, and the result is the plain distance
            // from pt to lineStart.
            if (magnitude > 0.0) {
                dx /= magnitude
                dy /= magnitude
            }
            val pvx = pt.lat - lineStart.lat
            val pvy = pt.lng - lineStart.lng
            val pvDot = dy * pvy + dx * pvx
            // For example, a line from (0,0) to (0,2) and pt (1,1) gives dx=0, dy=1, pvDot=1, and
            // a distance of hypot(1, 0) = 1.
            return Math.hypot(pvx - dx * pvDot, pvy - pvDot * dy)
        }

        /**
         * Running gets its own goal list with a 2500 distance count. Every other type uses
         * defaultGoals with 3000. The add order below fixes the list order.
         */
        fun loadActivityTypes(result: (routes: ArrayList<Route>) -> Unit) {
            val routes = arrayListOf<Route>()
            val run = Route().apply {
                icon = R.mipmap.ic_running
                title = "Running"
                type = "standard"
                routeType = "running"
                goalList = arrayListOf<Goal>().apply {
                    add(
                        Goal().apply {
                            setTitle(R.string.goal_distance)
                            count = 2500
                            step = 250
                            type = "distance"
                        }
                    )
                    add(
                        Goal().apply {
                            setTitle(R.string.goal_time)
                            count = 20
                            step = 5
                            type = "time"
                        }
                    )
                }
            }

            val walk = Route().apply {
                icon = R.mipmap.ic_walking
                title = "Walking"
                type = "standard"
                routeType = "walking"
                goalList = defaultGoals()
            }
            val swim = Route().apply {
                icon = R.mipmap.ic_swimming
                title = "Swimming"
                type = "standard"
                routeType = "swimming"
                goalList = defaultGoals()
            }
            val ride = Route().apply {
                icon = R.mipmap.ic_cycling
                title = "Cycling"
                type = "standard"
                routeType = "cycling"
                goalList = defaultGoals()
            }
            val hike = Route().apply {
                icon = R.mipmap.ic_hiking
                title = "Hiking"
                type = "standard"
                routeType = "hiking"
                goalList = defaultGoals()
            }
            val ski = Route().apply {
                icon = R.mipmap.ic_skiing
                title = "Skiing"
                type = "standard"
                routeType = "skiing"
                goalList = defaultGoals()
            }
            routes.add(run)
            routes.add(walk)
            routes.add(swim)
            routes.add(ride)
            routes.add(hike)
            routes.add(ski)
            result(routes)
        }

        /**
         * Builds new Goal objects on every call, so routes never share goal instances.
         */
        fun defaultGoals(): ArrayList<Goal> {
            return arrayListOf<Goal>().apply {
                add(
                    Goal().apply {
                        setTitle(R.string.goal_distance)
                        count = 3000
                        step = 250
                        type = "distance"
                    }
                )
                add(
                    Goal().apply {
                        setTitle(R.string.goal_time)
                        count = 20
                        step = 5
                        type = "time"
                    }
                )
            }
        }

        fun accumulateBucket(bucket: Bucket, context: Activity) {
            var totalSteps = 0

            // First pass totals the step values from data sets of type DataType.U in this bucket.
            bucket.t
                .filter { it.q.p == DataType.U }
                .forEach { distanceDataSet ->
                    distanceDataSet
                        .C()
                        .forEach {
                            it
                                .p.p
                                .q
                                .forEach { field ->
                                    val stepValue = it.C(field).F()
                                    totalSteps += stepValue
                                }
                        }
                }

            val hasStepData = totalSteps > 0

            // The filter keeps either every data set or none. A bucket with no steps adds no
            // distance, calories or speed.
            bucket
                .t
                .filter { hasStepData }
                .forEach { dataSet ->
                    when (dataSet.q.p) {
                        DataType.V -> {
                            dataSet
                                .C()
                                .forEach {
                                    it.p.p.q.forEach { field ->
                                        val distance = it.C(field).C()
                                        context.distance += distance
                                    }
                                }
                        }
                        DataType.W -> {
                            dataSet
                                .C()
                                .forEach {
                                    it.p.p.q.forEach { field ->
                                        val calories = it.C(field).C()
                                        context.calories += calories
                                    }
                                }
                        }
                        DataType.c0 -> {
                            dataSet
                                .C()
                                .forEach {
                                    // Sums every field value of one point into speed and adds the
                                    // field count to speedCount, so speed / speedCount is a
                                    // per-field average. For example, fields 2.0, 3.0 and 1.0 add
                                    // 6.0 to speed and 3 to speedCount.
                                    var distance = 0f
                                    it.p.p.q.forEach { field ->
                                        val calories = it.C(field).C()
                                        distance += calories
                                    }
                                    context.speed += distance
                                    val distanceSpeed = it.p.p.q.size
                                    context.speedCount += distanceSpeed
                                    Log.e("tr", "distance ${context.speedCount} ${context.speed} $distance")
                                }
                        }

                        else -> return@forEach
                    }
                }
        }

        fun writeWeight(activity: BaseActivity, weight: Int) {
            val calendar = Calendar.getInstance()
            val now = Date()
            calendar.time = now
            val endTime = calendar.timeInMillis
            // The written interval is the 24 hours ending now. Calendar rolls the day back across
            // month and year boundaries.
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            val startTime = calendar.timeInMillis
            val dataSource = createDataSet(
                activity = activity,
                dataTypeRef = DataType.L,
                datePoint = weight.toFloat(),
                startTime = startTime,
                endTime = endTime,
                timeUnit = TimeUnit.MILLISECONDS
            )
            // Weight is written as a float with no unit conversion.
            val response =
                p6.b_2.a(activity, getGoogleAccount(activity)).g(dataSource)
            response.c {
            }
            response.s {
            }
        }

        fun createDataSet(
            activity: BaseActivity,
            dataTypeRef: DataType,
            datePoint: Float?,
            startTime: Long,
            endTime: Long,
            timeUnit: TimeUnit
        ): DataSet {
            val dataSet = activity.run {
                val packageName = packageName
                val dataSource = q6.p_2.q
                var app = if ("com.google.android.gms" != packageName) {
                    q6.p_2(packageName)
                } else {
                    dataSource
                }
                val type = dataTypeRef
                val datatypeNameValue = ""
                DataSet(q6.a_2(type, 0, null, app, datatypeNameValue))
            }

            val startT: Long
            val endT: Long
            val units: TimeUnit = timeUnit
            // Both bounds are converted to nanoseconds. For example, 1,000 ms becomes
            // 1,000,000,000 ns.
            startT = units.toNanos(startTime)
            endT = units.toNanos(endTime)
            val dataBuilder = DataPoint(dataSet.q)
            dataBuilder.r = startT
            dataBuilder.q = endT
            if ((datePoint as Any?) is Int) {
                val intData = intArrayOf((datePoint as Any) as Int)
                dataBuilder.G(1)
                for (i in intData.indices) {
                    val field = dataBuilder.s[i]
                    val value = intData[i]
                    e6.p_2.k(field.p == 1, "Attempting to set an int value to a field that is not in INT32 format.  Please check the data type definition and use the right format.")
                    field.q = true
                    field.r =  Float.fromBits(value)
                }
            } else {
                // A null datePoint throws NullPointerException here.
                val floatData = floatArrayOf(datePoint!!)
                dataBuilder.G(1)
                for (i in floatData.indices) {
                    val field = dataBuilder.s[i]
                    val value = floatData[i]
                    e6.p_2.k(field.p == 2, "Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format.")
                    field.q = true
                    field.r =  value
                }
            }
            val dataPoint = dataBuilder
            e6.p_2.c(dataPoint.p.u.equals(dataSet.q.u), "Conflicting data sources found %s vs %s", *arrayOf<Any>(dataPoint.p, dataSet.q))
            val name = dataPoint.p.p.p
            e6.p_2.c(name.equals(name), "Conflicting data types found %s vs %s", *arrayOf<Any>(dataPoint.p.p, dataPoint.p.p))
            val x = 0L
            e6.p_2.c(dataPoint.q > x, "Data point does not have the timestamp set: %s", dataPoint)
            e6.p_2.c(dataPoint.r <= dataPoint.q, "Data point with start time greater than end time found: %s", dataPoint)
            var dataType: DataType? = null
            val type1 = dataPoint.p.p.p
            // Maps the point's type name to a known DataType. An unlisted name gives null, which
            // turns validation off for this point.
            dataType = when (type1) {
                "com.google.cycling.wheel_revolution.rpm" -> DataType.H
                "com.google.respiratory_rate" -> DataType.k0
                "com.google.location.bounding_box" -> DataType.a0
                "com.google.heart_minutes" -> DataType.X
                "com.google.blood_glucose.summary" -> q6.d_2.k
                "com.google.internal.met" -> DataType.r0
                "com.google.location.sample" -> DataType.C
                "com.google.menstruation" -> q6.d_2.g
                "com.google.height.summary" -> DataType.f0
                "com.google.internal.sleep_schedule" -> DataType.o0
                "com.google.distance.delta" -> DataType.E
                "com.google.internal.momentary_stress_algorithm_windows" -> DataType.A0
                "com.google.heart_minutes.summary" -> DataType.Y
                "com.google.step_count.delta" -> DataType.t
                "com.google.height" -> DataType.K
                "com.google.internal.momentary_stress_algorithm" -> DataType.y0
                "com.google.cycling.pedaling.cumulative" -> DataType.I
                "com.google.cycling.pedaling.cadence" -> DataType.J
                "com.google.internal.magnetic_field_presence" -> DataType.z0
                "com.google.location.track" -> DataType.D
                "com.google.internal.internal_device_temperature" -> DataType.s0
                "com.google.heart_rate.summary" -> DataType.Z
                "com.google.internal.goal" -> DataType.i0
                "com.google.weight" -> DataType.L
                "com.google.internal.active_minutes_combined" -> DataType.v0
                "com.google.weight.summary" -> DataType.e0
                "com.google.body.temperature" -> q6.d_2.d
                "com.google.sleep.segment" -> DataType.x
                "com.google.blood_glucose" -> q6.d_2.b
                "com.google.power.summary" -> DataType.b0
                "com.google.nutrition.summary" -> DataType.g0
                "com.google.internal.custom_heart_rate_zone" -> DataType.u0
                "com.google.activity.exercise" -> DataType.P
                "com.google.heart_rate.bpm" -> DataType.B
                "com.google.calories.bmr" -> DataType.z
                "com.google.blood_pressure.summary" -> q6.d_2.j
                "com.google.internal.custom_max_heart_rate" -> DataType.x0
                "com.google.activity.samples" -> DataType.m0
                "com.google.sensor.events" -> DataType.j0
                "com.google.calories.bmr.summary" -> DataType.T
                "com.google.step_count.cadence" -> DataType.v
                "com.google.activity.segment" -> DataType.w
                "com.google.power.sample" -> DataType.A
                "com.google.internal.skin_temperature" -> DataType.t0
                "com.google.step_count.cumulative" -> DataType.u
                "com.google.body.fat.percentage" -> DataType.M
                "com.google.activity.summary" -> DataType.S
                "com.google.speed.summary" -> DataType.c0
                "com.google.calories.expended" -> DataType.y
                "com.google.blood_pressure" -> q6.d_2.a
                "com.google.hydration" -> DataType.O
                "com.google.device_on_body" -> DataType.l0
                "com.google.time_zone_change" -> DataType.q0
                "com.google.body.fat.percentage.summary" -> DataType.d0
                "com.google.internal.sedentary_time" -> DataType.w0
                "com.google.vaginal_spotting" -> q6.d_2.i
                "com.google.oxygen_saturation" -> q6.d_2.c
                "com.google.ovulation_test" -> q6.d_2.h
                "com.google.internal.sleep_attributes" -> DataType.n0
                "com.google.cycling.wheel_revolution.cumulative" -> DataType.G
                "com.google.active_minutes" -> DataType.Q
                "com.google.nutrition" -> DataType.N
                "com.google.cervical_position" -> q6.d_2.f
                "com.google.cervical_mucus" -> q6.d_2.e_3
                "com.google.oxygen_saturation.summary" -> q6.d_2.l
                "com.google.speed" -> DataType.F
                "com.google.body.temperature.summary" -> q6.d_2.m
                "com.google.internal.paced_walking_attributes" -> DataType.p0
                else -> null
            }

            // A non-null message aborts the write by throwing, so an invalid point is never added
            // to the data set.
            val result = validateDataPoint(dataPoint, dataType)
            result?.let {
                Log.w("Fitness", "Invalid data point: $dataPoint")
                throw IllegalArgumentException(it)
            }
            dataSet.r.add(dataPoint)
            var dataSource = dataPoint.t
            if (dataSource == null) {
                dataSource = dataPoint.p
            }
            // Each data source is recorded at most once. When t is null, the point's own source is
            // used instead.
            if (dataSource != null && !dataSet.s.contains(dataSource)) {
                dataSet.s.add(dataSource)
            }
            return dataSet
        }

        /**
         * Returns null when the point passes, otherwise a message. When the type is unknown
         * (null), every point passes.
         */
        private fun validateDataPoint(dataPoint: DataPoint, knownType: DataType?): String? {
            if (knownType == null) {
                return null
            }
            val dataType = dataPoint.p.p
            for (index in dataType.q.indices) {
                val fieldName = (dataType.q[index] as q6.c_2).p
                if (dataPoint.F(index).q) {
                    val format = (dataType.q[index] as q6.c_2).q
                    var value: Double
                    // A field format of 1 is read as an int and 2 as a float. Any other format
                    // skips the range checks for that field but still counts as set.
                    if (format == 1.0) {
                        value = dataPoint.F(index).F().toDouble()
                    } else {
                        if (format != 2.0) {
                            continue
                        }
                        value = dataPoint.F(index).C().toDouble()
                    }
                    q6.n_2.g.run {
                        val range = b.get(fieldName) as q6.m_2?
                        if (range != null && !(value >= range.a && value <= range.b)) {
                            return "Field out of range"
                        }
                        // The rate check divides the value by the interval length in nanoseconds.
                        // For example, 3000 over a 1-second interval is 3000 / 1,000,000,000 =
                        // 0.000003 per nanosecond, and that figure must fall within the range.
                        val timeRange = (a.get(dataType.p) as Map<*, *>?)?.get(fieldName) as q6.m_2?
                        if (timeRange != null) {
                            val newValue = TimeUnit.NANOSECONDS
                            val duration: Long
                            duration = newValue.convert(dataPoint.q, newValue) - newValue.convert(
                                dataPoint.r,
                                newValue
                            )
                            // Over a zero-length interval no rate can be formed, so only a value
                            // of exactly zero is accepted. Returning null here skips all remaining
                            // fields and the activity-segment check.
                            if (duration == 0L) {
                                // A zero value over a zero-length interval ends the validation as valid
                                if (value == 0.0) {
                                    return null
                                }
                                return "DataPoint out of range"
                            } else {
                                value /= duration.toDouble()
                                if (!(value >= timeRange.a && value <= timeRange.b)) {
                                    return "DataPoint out of range"
                                }
                            }
                        }
                    }
                    continue
                }
                // An unset field is an error unless its r flag is TRUE or its name is in q6.n_2.f.
                if (!java.lang.Boolean.TRUE.equals(
                        (dataType.q[index] as q6.c_2).r
                    ) && !q6.n_2.f.contains(fieldName)
                ) {
                    return "$fieldName not set"
                }
            }
            // A com.google.activity.segment point must carry an activity value. An index outside
            // the table maps to UNKNOWN instead of throwing, and values in the e1_2.s set are
            // rejected.
            if ("com.google.activity.segment".equals(dataPoint.p.p.p)) {
                val value = dataPoint.C(q6.c_2.s)
                    ?: return "activity is not set"
                val intValue = value.F()
                val iActivityTypeArray = e1_2.r.run {
                    if (intValue >= 0 && intValue < s) {
                        get(intValue) as e1_2
                    } else {
                        e1_2.UNKNOWN
                    }
                }
                if (e1_2.s.contains(iActivityTypeArray.p)) {
                    return "Sleep types are not a valid activity for com.google.activity.segment"
                }
            }
            return null
        }

        fun writeHeight(activity: BaseActivity, height: Int) {
            val calendar = Calendar.getInstance()
            val now = Date()
            calendar.time = now
            val endTime = calendar.timeInMillis
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            val startTime = calendar.timeInMillis
            val dataSource = createDataSet(
                activity = activity,
                dataTypeRef = DataType.K,
                datePoint = height / 100f,
                startTime = startTime,
                endTime = endTime,
                timeUnit = TimeUnit.MILLISECONDS
            )
            val response =
                p6.b_2.a(activity, getGoogleAccount(activity)).g(dataSource)
            response.c {
            }
            response.s {
            }
        }

        fun getGoogleAccount(activity: FragmentActivity): GoogleSignInAccount {
            ProfileFragment.fitnessOptions.run {
                e6.p_2.j(this, "please provide valid GoogleSignInOptionsExtension")
                val signInStore = y5.n_2.a(activity)
                // The stored account is read while holding the store's lock.
                val account = synchronized(signInStore) {
                    signInStore.b
                }
                // With no stored account, a placeholder account is built with the default name and
                // an empty scope set.
                val googleSignInAccount = account ?: run {
                    val accountName = Account("<<default account>>", "com.google")
                    GoogleSignInAccount.F(
                        null,
                        null,
                        accountName.name,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        accountName.name,
                        HashSet<Scope>()
                    )
                }
                val account1 = googleSignInAccount
                val scopes = ArrayList(a)
                val scopes1 = uc.f_2.H(scopes)
                if (scopes1 != null) {
                    // The scopes from the fitness options are added to the returned account,
                    // whether it came from the store or is the placeholder.
                    Collections.addAll(account1.B, *scopes1)
                }
                return account1
            }
        }
    }

}
