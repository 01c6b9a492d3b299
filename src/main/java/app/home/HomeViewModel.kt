/*
 * Connects the home screens to local storage, the backend loaders and Google Fit. Most public
 * methods start a coroutine in viewModelScope and hand results to a callback. The featured and
 * popular template lists are cached in routes and popularRoutes so they can be read again without
 * refetching. syncUserProfile writes the user's height and weight to Fit and subscribes to step
 * recording. readFitnessData reads hourly aggregates back into an Activity. The companion holds
 * the route simplifier, the activity-type catalogue and the Fit write helpers, which are static so
 * they can be called without a view model.
 */
package app.home

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.Activity
import app.model.Country
import app.model.ElevationHolder
import app.model.Goal
import app.model.LatLngPoint
import app.model.Route
import app.model.RunSession
import app.model.RouteInfo
import app.model.Trail
import app.model.User
import app.model.UserProfile
import app.model.UserSession
import app.model.Workout
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.TaskExecutors
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mibevan.fitness.R
import kotlinx.coroutines.launch
import app.home.updateUser as sendUserUpdate
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * routes and popularRoutes are caches: null until loadRoutesFeatures / loadRoutesPopular fill them.
 */
class HomeViewModel(var context: Context) : AppViewModel(context) {
    var routes: ArrayList<RouteInfo>? = null
    var popularRoutes: ArrayList<RouteInfo>? = null
    // The step sensor listener registered by MultiCallback (kind 0), kept so it is added once.
    @JvmField var stepListener: StepDataListener? = null
    var activeCount = 0
    /**
     * Written by updateSelectedRouteId, which also logs the new value.
     */
    @JvmField
    var selectedRouteId = 0
    @JvmField
    var loading = false
    @JvmField
    val location = MutableLiveData<LatLng>()
    @JvmField
    val country = MutableLiveData<Country>()
    @JvmField
    var sortMode = 1
    @JvmField
    var actionId = R.id.action_art
    // Template gallery source: 0 = featured, 1 = popular.
    @JvmField var artSource = 0
    // 1 when the drawing screen opens with a template (MainActivity.onTemplateSelected).
    @JvmField var drawingMode = 0
    @JvmField var editMode = false
    @JvmField var startedFromTab = false
    @JvmField var refreshPending = false
    @JvmField var trailId = 0
    /**
     * Reads one recorded session from the local database by its id; null when none matches.
     */
    fun getRecordById(id: String): RunSession? = repository.database.dao().getSession(id)
    // The template the gallery selected (a RouteInfo with listLatLng).
    @JvmField var currentRoute: RouteInfo? = null
    fun getCurrentUser() = repository.getCurrentUser()
    /**
     * The getter is renamed for the JVM because its default name, getCurrentUser, would clash with
     * the function above.
     */
    val currentUser: User?
        @JvmName("readCurrentUser") get() = getCurrentUser()
    /**
     * Same LiveData object as country, exposed under a renamed JVM getter.
     */
    val selectedCountry: MutableLiveData<Country>
        @JvmName("readSelectedCountry") get() = country
    val currentLocation: MutableLiveData<LatLng>
        @JvmName("readCurrentLocation") get() = location

    fun updateSelectedRouteId(id: Int) {
        selectedRouteId = id
        Log.e("tr", "set selectRouteId $selectedRouteId")
    }

    /**
     * Only syncs the profile for now, so it does nothing when no user is stored.
     */
    fun prepareHome(activity: BaseActivity) {
        syncUserProfile(activity)
    }

    /**
     * Runs only when a user is stored. Height and weight are written to Fit history first, then
     * step recording is subscribed under the same Google account.
     */
    fun syncUserProfile(activity: BaseActivity) {
        getCurrentUser()?.let {
            writeHeight(activity, it.height)
            writeWeight(activity, it.weight)
            val googleSignInAccount = getGoogleAccount(activity)
            // Subscribe to step count recording
            val response = Fitness.getRecordingClient(activity, googleSignInAccount)
                .subscribe(DataType.TYPE_STEP_COUNT_DELTA)
            // MultiCallback kind 6 handles completion. The empty failure listener below means a
            // failed subscription is not reported anywhere else.
            response.addOnCompleteListener(MultiCallback(6, this, activity))
            response.addOnFailureListener {
            }

        }
    }

    /**
     * Zeroes the summary first, so calling this again on the same Activity replaces its totals
     * instead of adding to them. On failure the summary stays zeroed and result gets false.
     */
    fun readFitnessData(activity: FragmentActivity, summary: Activity, result: (Boolean) -> Unit) {
        summary.distance = 0f
        summary.calories = 0f
        summary.speed = 0f
        summary.speedCount = 0
        summary.time = 0L
        val requestBuilder = DataReadRequest.Builder()
        requestBuilder.aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
        // Each raw type is paired with its aggregate type. accumulateBucket matches data sets by
        // these aggregate types.
        requestBuilder.aggregate(DataType.TYPE_DISTANCE_DELTA, DataType.AGGREGATE_DISTANCE_DELTA)
        requestBuilder.aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
        requestBuilder.aggregate(DataType.TYPE_SPEED, DataType.AGGREGATE_SPEED_SUMMARY)
        // The time range is taken from the summary, in milliseconds.
        requestBuilder.setTimeRange(summary.startDate, summary.endDate, TimeUnit.MILLISECONDS)
        // Hourly buckets let accumulateBucket drop hours without steps. For example, a 24-hour
        // range gives up to 24 buckets, each judged on its own.
        requestBuilder.bucketByTime(1, TimeUnit.HOURS)
        val request = requestBuilder.build()
        val response = Fitness.getHistoryClient(activity, getGoogleAccount(activity)).readData(request)
        // Listens on the main thread, so the summary is mutated and result(true) runs there only
        // after every bucket is added.
        response.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { dataReadResponse ->
            dataReadResponse.buckets.forEach { bucket ->
                accumulateBucket(bucket, summary)
            }
            result(true)
        }
        response.addOnFailureListener {
            result(false)
        }
    }

    fun saveRecord(record: RunSession) {
        // Writes straight to the local database on the calling thread.
        repository.database.dao().insertSession(record)
    }

    fun saveUser(user: User) {
        repository.database.dao().insertUser(user)
    }

    // Saves a changed user locally (lifestyle pickers and the like).
    fun updateUser(user: User) {
        // Local only; the two-argument overload is the one that reaches the backend.
        saveUser(user)
    }

    // Sends the profile to the backend; callback runs on Main with the server's profile.
    fun updateUser(user: User, callback: (UserProfile?) -> Unit) {
        // The update runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch { sendUserUpdate(user, this@HomeViewModel, callback) }
    }

    /**
     * Simplifies every stroke in place: each inner list is emptied and refilled with its
     * simplified points, and result gets the same outer list back.
     */
    fun simplifyRoutes(
        routes: ArrayList<ArrayList<LatLngPoint>>,
        result: (routes: ArrayList<ArrayList<LatLngPoint>>) -> Unit
    ) {
        // The tolerance is compared against distances measured directly in latitude/longitude
        // units by perpendicularDistance.
        val epsilon = 0.0001
        viewModelScope.launch {
            routes.forEach { item ->
                val simplified = ArrayList<LatLngPoint>()
                simplifyPath(item, epsilon, simplified)
                // Clearing happens only after simplified is fully built, because simplifyPath
                // reads item while it recurses.
                item.clear()
                item.addAll(simplified)
            }
            result(routes)
        }
    }

    // One drawn stroke: result gets a new simplified list (same tolerance as simplifyRoutes).
    @JvmName("simplifyRoute")
    fun simplifyRoutes(route: ArrayList<LatLngPoint>, result: (ArrayList<LatLngPoint>) -> Unit) {
        viewModelScope.launch { simplifyPoints(route, 0.0001, result) }
    }

    /**
     * Looks id up as an index in the featured cache; null when the cache is not filled yet or id
     * is out of range.
     */
    fun loadRecords(id: Int, result: (result: RouteInfo?) -> Unit) {
        viewModelScope.launch {
            // getOrNull returns null instead of throwing for a negative or too-large id.
            result(routes?.getOrNull(id))
        }
    }

    // The popular cache, fetched on first use.
    fun loadHistory(option: Int, result: (result: ArrayList<RouteInfo>) -> Unit) {
        viewModelScope.launch {
            val cached = popularRoutes
            // A filled cache is returned without a request. Otherwise the popular list is fetched
            // from offset 0 with a limit of 100.
            if (cached != null) result(cached) else loadRoutesPopular(this@HomeViewModel, 0, 100, result)
        }
    }

    // Featured templates (REST /api/routes/featured, first page), cached in routes.
    fun loadTemplates(limit: Int, result: (ArrayList<RouteInfo>) -> Unit) {
        // Always asks for the first page, offset 0, with the given limit.
        viewModelScope.launch { loadRoutesFeatures(this@HomeViewModel, 0, limit, result) }
    }

    // Popular templates (REST /api/routes/popular), cached in popularRoutes. The gallery counts pages
    // from 1, the backend (and the loaders' first argument) from 0.
    fun loadPopularTemplates(limit: Int, page: Int, result: (ArrayList<RouteInfo>) -> Unit) {
        // Gallery page 1 becomes loader page 0, page 2 becomes 1.
        viewModelScope.launch { loadRoutesPopular(this@HomeViewModel, page - 1, limit, result) }
    }

    /**
     * Reads a template's points (a JSON list of {lat,lng}) from an asset or a file path and makes
     * it the current route; an unreadable path leaves currentRoute null.
     */
    fun loadTemplate(path: String?) {
        // Cleared up front, so every early return below leaves no stale template behind.
        currentRoute = null
        if (path == null) return
        val text = try {
            // The path is tried as an asset first; any exception falls through to reading it as a
            // file on disk.
            context.assets.open(path).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            // A path that is not a regular file gives null, and the elvis operator returns.
            File(path).takeIf { it.isFile }?.readText()
        } ?: return
        val points: ArrayList<LatLngPoint> = try {
            // Malformed JSON throws and turns into null; JSON that parses to null also ends in the
            // return.
            Gson().fromJson(text, object : TypeToken<ArrayList<LatLngPoint>>() {}.type)
        } catch (e: Exception) {
            null
        } ?: return
        currentRoute = RouteInfo().apply {
            // The title is the file name without its extension, so a path ending in "heart.json"
            // gives "heart".
            title = File(path).nameWithoutExtension
            listLatLng = ArrayList(points.map { LatLng(it.lat, it.lng) })
        }
    }

    // One route by id from the backend (null when it fails).
    fun loadTrail(id: Int, result: (Trail?) -> Unit) {
        viewModelScope.launch {
            val trail = dataRepository.getRoute(id)
            // The callback is switched to Main explicitly after the repository call.
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { result(trail) }
        }
    }

    // The activity-type catalogue (same as the companion loadActivityTypes).
    fun loadModes(result: (ArrayList<Route>) -> Unit) = loadActivityTypes(result)

    // My routes from the backend.
    fun loadRoutes(offset: Int, limit: Int, result: (ArrayList<Trail>) -> Unit) {
        // Offset and limit are passed on unchanged to loadSessions.
        viewModelScope.launch { loadSessions(this@HomeViewModel, offset, limit, result) }
    }

    fun saveRoute(route: app.remote.RouteEntity, result: (Trail) -> Unit) {
        // The saved route comes back through result as a Trail.
        viewModelScope.launch { addRoute(route, result) }
    }

    fun removeRoute(route: Trail, result: (Boolean) -> Unit) {
        // result gets true or false from deleteRoute.
        viewModelScope.launch { deleteRoute(route, result) }
    }

    fun saveWorkout(workout: Workout, result: (Workout) -> Unit) {
        // The saved workout comes back through result.
        viewModelScope.launch { addWorkout(workout, result) }
    }

    fun removeWorkout(workoutId: Int, result: (Boolean) -> Unit) {
        // The workout is removed by id; result gets true or false from deleteWorkout.
        viewModelScope.launch { deleteWorkout(workoutId, result) }
    }

    // The signed-in profile; authHeader is the Authorization header value.
    fun loadUser(authHeader: String, result: (UserProfile?) -> Unit) {
        viewModelScope.launch { getUser(this@HomeViewModel, authHeader, result) }
    }

    fun loadWorkouts(page: Int, pageSize: Int, startTime: Long, endTime: Long, result: (ArrayList<Workout>?) -> Unit) {
        // startTime and endTime bound which workouts are returned, along with the page and page
        // size.
        viewModelScope.launch { getWorkouts(this@HomeViewModel, page, pageSize, startTime, endTime, result) }
    }

    // Token login (device id + FCM token); result gets the session (null on failure) on Main.
    fun loginDevice(deviceId: String, token: String, result: (UserSession?) -> Unit) {
        viewModelScope.launch { loadLogin(this@HomeViewModel, deviceId, token, result) }
    }

    /**
     * Stores id as the current user's sessionId and saves the user; with no stored user nothing
     * happens.
     */
    fun setCurrentRouteId(id: String) {
        val user = getCurrentUser()
        user?.apply {
            sessionId = id
            saveUser(user)
        }
    }

    // Looks up elevations for each route in turn, reporting every result to the callback
    suspend fun fetchElevations(
        chunks: ArrayList<ArrayList<LatLngPoint>>,
        position: Int,
        result: (result: ArrayList<ElevationHolder>) -> Unit
    ) {
        // Stops the chain once every chunk has been sent.
        if (position >= chunks.size) {
            return
        }
        val route = chunks[position]
        // Builds the locations parameter as "lat,lng" pairs joined by "|". For example, points
        // (1.0, 2.0) and (3.0, 4.0) give "1.0,2.0|3.0,4.0".
        val lineBuilder = StringBuffer()
        for (x in route.indices) {
            val lt = route[x].lat
            val ln = route[x].lng
            lineBuilder.append("$lt,$ln")
            if (x < route.size - 1) {
                lineBuilder.append("|")
            }
        }
        val response = dataRepository.getElevations(lineBuilder.toString())
        // Chunks are requested one at a time, in order, by recursion. A null response ends the
        // chain, so later chunks are never requested.
        response?.let {
            result(it)
            fetchElevations(chunks, position + 1, result)
        }
    }

    companion object {
        // Ramer-Douglas-Peucker path simplification
        @JvmStatic
        fun simplifyPath(pointList: List<LatLngPoint>, tol: Double, newPath: ArrayList<LatLngPoint>) {
            // With fewer than two points there is nothing to drop: the points are the path, so
            // simplifyRoutes refills the route with them.
            if (pointList.size < 2) {
                newPath.addAll(pointList)
                return
            }
            // n is the index of the last point; the chord runs from the first point to the last.
            val n = pointList.size - 1
            var maxSqDist = 0.0
            var index = 0
            var p1: LatLngPoint
            var p2: LatLngPoint
            var p: LatLngPoint
            var dist: Double
            var i = 1
            // Only interior points are tested. The endpoints always survive, and a two-point list
            // skips the loop, leaving the maximum at 0.
            while (i < n) {
                p = pointList[i]
                p1 = pointList[0]
                p2 = pointList[n]
                dist = perpendicularDistance(p, p1, p2)
                if (dist > maxSqDist) {
                    index = i
                    maxSqDist = dist
                }
                i++
            }
            // When the farthest point is beyond tol, the list is split at it. Both halves include
            // that point and are simplified recursively.
            if (maxSqDist > tol) {
                val leftPts = ArrayList<LatLngPoint>()
                val rightPts = ArrayList<LatLngPoint>()
                simplifyPath(pointList.take(index + 1), tol, leftPts)
                simplifyPath(pointList.drop(index), tol, rightPts)
                // The left half's last point is the split point, which rightPts also starts with,
                // so it is dropped once to avoid a duplicate. Example: A, B, C with B 0.001 off
                // line AC and tol 0.0001 keeps A, B, C; with B only 0.00005 off, only A and C are
                // kept.
                newPath.addAll(leftPts.take(leftPts.size - 1))
                newPath.addAll(rightPts)
                newPath.size
            } else {
                // Every interior point is within tol, so only the two endpoints are kept.
                newPath.clear()
                newPath.add(pointList.first())
                newPath.add(pointList.last())
            }

        }

        // Distance from pt to the line through lineStart and lineEnd
        private fun perpendicularDistance(pt: LatLngPoint, lineStart: LatLngPoint, lineEnd: LatLngPoint): Double {
            // Latitude and longitude are treated as plane coordinates, with no correction for the
            // earth's curvature.
            var dx = lineEnd.lat - lineStart.lat
            var dy = lineEnd.lng - lineStart.lng
            val magnitude = Math.hypot(dx, dy)
            // When start and end coincide, the direction stays (0, 0). The projection then
            // vanishes and the result is the plain distance from pt to lineStart.
            if (magnitude > 0.0) {
                dx /= magnitude
                dy /= magnitude
            }
            val pvx = pt.lat - lineStart.lat
            val pvy = pt.lng - lineStart.lng
            // pvDot is the length of the projection of the point onto the unit direction;
            // subtracting that projection leaves the perpendicular offset.
            val pvDot = dy * pvy + dx * pvx
            return Math.hypot(pvx - dx * pvDot, pvy - pvDot * dy)
        }

        @JvmStatic
        fun loadActivityTypes(result: (routes: ArrayList<Route>) -> Unit) {
            val routes = arrayListOf<Route>()
            // Running differs from the other types only in its distance goal, 2500 instead of the
            // default 3000.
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
                            setStep(250)
                            type = "distance"
                        }
                    )
                    add(
                        Goal().apply {
                            setTitle(R.string.goal_time)
                            count = 20
                            setStep(5)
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
                // Each call to defaultGoals builds new Goal objects, so changing one route's goals
                // does not affect another route.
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
            // The order here is the order result receives: running, walking, swimming, cycling,
            // hiking, skiing.
            routes.add(run)
            routes.add(walk)
            routes.add(swim)
            routes.add(ride)
            routes.add(hike)
            routes.add(ski)
            result(routes)
        }

        @JvmStatic
        fun defaultGoals(): ArrayList<Goal> {
            return arrayListOf<Goal>().apply {
                add(
                    Goal().apply {
                        setTitle(R.string.goal_distance)
                        count = 3000
                        setStep(250)
                        type = "distance"
                    }
                )
                add(
                    Goal().apply {
                        setTitle(R.string.goal_time)
                        count = 20
                        setStep(5)
                        type = "time"
                    }
                )
            }
        }

        @JvmStatic
        fun accumulateBucket(bucket: Bucket, context: Activity) {
            var totalSteps = 0

            // First pass totals the step values from the step-count data sets in this bucket.
            bucket.dataSets
                .filter { it.dataSource.dataType == DataType.AGGREGATE_STEP_COUNT_DELTA }
                .forEach { stepDataSet ->
                    stepDataSet
                        .dataPoints
                        .forEach {
                            // Every field of every step data point is added as an integer.
                            it
                                .dataSource.dataType
                                .fields
                                .forEach { field ->
                                    val stepValue = it.getValue(field).asInt()
                                    totalSteps += stepValue
                                }
                        }
                }

            // The filter below keeps either all of the bucket's data sets or none, so an hour with
            // zero steps adds no distance, calories or speed.
            val hasStepData = totalSteps > 0

            bucket
                .dataSets
                .filter { hasStepData }
                .forEach { dataSet ->
                    when (dataSet.dataSource.dataType) {
                        DataType.AGGREGATE_DISTANCE_DELTA -> {
                            dataSet
                                .dataPoints
                                .forEach {
                                    it.dataSource.dataType.fields.forEach { field ->
                                        val distance = it.getValue(field).asFloat()
                                        // All field values of the distance points are summed into
                                        // the running total.
                                        context.distance += distance
                                    }
                                }
                        }
                        DataType.AGGREGATE_CALORIES_EXPENDED -> {
                            dataSet
                                .dataPoints
                                .forEach {
                                    it.dataSource.dataType.fields.forEach { field ->
                                        val calories = it.getValue(field).asFloat()
                                        // Calories accumulate the same way as distance.
                                        context.calories += calories
                                    }
                                }
                        }
                        DataType.AGGREGATE_SPEED_SUMMARY -> {
                            dataSet
                                .dataPoints
                                .forEach {
                                    // Despite its name, this holds the sum of the speed summary's
                                    // field values for one point.
                                    var distance = 0f
                                    it.dataSource.dataType.fields.forEach { field ->
                                        val calories = it.getValue(field).asFloat()
                                        distance += calories
                                    }
                                    context.speed += distance
                                    val fieldCount = it.dataSource.dataType.fields.size
                                    // speed and speedCount grow together, by the field values' sum
                                    // and by the number of fields, so the two stay paired across
                                    // buckets.
                                    context.speedCount += fieldCount
                                    Log.e("tr", "distance ${context.speedCount} ${context.speed} $distance")
                                }
                        }

                        else -> return@forEach
                    }
                }
        }

        @JvmStatic
        fun writeWeight(activity: BaseActivity, weight: Int) {
            // The sample covers the last 24 hours, ending now.
            val calendar = Calendar.getInstance()
            val now = Date()
            calendar.time = now
            val endTime = calendar.timeInMillis
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            val startTime = calendar.timeInMillis
            // The weight is written as a float sample under this app's raw source.
            val dataSource = createDataSet(
                activity = activity,
                dataType = DataType.TYPE_WEIGHT,
                value = weight.toFloat(),
                startTime = startTime,
                endTime = endTime,
                timeUnit = TimeUnit.MILLISECONDS
            )
            val response =
                Fitness.getHistoryClient(activity, getGoogleAccount(activity)).insertData(dataSource)
            response.addOnCompleteListener {
            }
            response.addOnFailureListener {
            }
        }

        @JvmStatic
        fun createDataSet(
            activity: BaseActivity,
            dataType: DataType,
            value: Float?,
            startTime: Long,
            endTime: Long,
            timeUnit: TimeUnit
        ): DataSet {
            // A raw data source of this app for the given type.
            val dataSource = DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(dataType)
                .setType(DataSource.TYPE_RAW)
                .build()
            // A null value throws NullPointerException here.
            val dataPoint = DataPoint.builder(dataSource)
                .setTimeInterval(startTime, endTime, timeUnit)
                .setFloatValues(value!!)
                .build()
            // The data set holds exactly one point.
            return DataSet.builder(dataSource).add(dataPoint).build()
        }

        @JvmStatic
        fun writeHeight(activity: BaseActivity, height: Int) {
            val calendar = Calendar.getInstance()
            val now = Date()
            calendar.time = now
            val endTime = calendar.timeInMillis
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            val startTime = calendar.timeInMillis
            // The height is divided by 100 before writing, so 180 becomes 1.8.
            val dataSource = createDataSet(
                activity = activity,
                dataType = DataType.TYPE_HEIGHT,
                value = height / 100f,
                startTime = startTime,
                endTime = endTime,
                timeUnit = TimeUnit.MILLISECONDS
            )
            val response =
                Fitness.getHistoryClient(activity, getGoogleAccount(activity)).insertData(dataSource)
            response.addOnCompleteListener {
            }
            response.addOnFailureListener {
            }
        }

        // The stored account (or a placeholder) with the Fit scopes of DialogUtils.dataTypeDefaults.
        @JvmStatic
        fun getGoogleAccount(activity: Context): GoogleSignInAccount {
            // The Fit client calls in this file all use this account, so they share the same
            // requested data types.
            return GoogleSignIn.getAccountForExtension(activity, DialogUtils.dataTypeDefaults)
        }
    }

}
