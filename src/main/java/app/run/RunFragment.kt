/*
 * Drives one recorded workout through three kinds of state. The first is the RunSession row, read
 * again and written back on each change. The second is the flags timerRunning, locationTracking
 * and running, which follow whether the row's last segment is open, meaning its endTime is 0. The
 * third is a main-thread handler that carries the timer tick and the delayed tasks. A fresh start
 * arrives with a selectMode argument and runs the countdown, while a reopen restores everything
 * from the session named by the user's sessionId. finishRun closes the open segment, clears the
 * session id and hands a Workout built from the row to the backend and the result screen.
 */
package app.run

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.databinding.FragmentRunBinding
import app.errors.ClickListener
import app.home.ActionClickListener
import app.home.HomeViewModel
import app.home.addWorkout
import app.location.LocationService
import app.model.LatLngPoint
import app.model.Route
import app.model.RunSession
import app.model.Workout
import app.viewmodel.ViewModelFactory
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.mibevan.fitness.fragments.MapFragment
import kotlinx.coroutines.launch

/**
 * The active workout: countdown (DelayedTask), timer, the GPS track recorded into the session
 * (RunSession) and drawn by MapFragment, distance/pace/calories, pause/resume (a new segment) and
 * finish (stored, sent to the backend, result screen). Shown again after a restart while the
 * user's session id has a record.
 */
class RunFragment : Fragment(R.layout.fragment_run) {
    companion object {
        const val ZERO = 0
        const val CLASS_INIT = 0
    }

    /**
     * Scoped to the activity and built on first access, with the application context. First access
     * before the fragment is attached makes requireActivity throw.
     */
    val viewModel: HomeViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory { HomeViewModel(requireActivity().applicationContext) },
        )[HomeViewModel::class.java]
    }
    /**
     * Assigned in onViewCreated. showTime tests isInitialized, so it returns quietly before then.
     */
    lateinit var binding: FragmentRunBinding

    /** Countdown state read by DelayedTask: 3, 2, 1, then 0 starts the session. */
    @JvmField var countdown = 3
    /**
     * One main-looper handler carries the timer tick, the countdown and the progress tasks.
     * onDestroyView and finishRun drop everything on it with removeCallbacksAndMessages(null).
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Built once with the fragment. Only the fresh-start branch of onViewCreated posts it.
     */
    @JvmField val countdownTask = DelayedTask(this, 0)
    /**
     * Comes from the arguments on a fresh start or from the stored row on a reopen. buildWorkout
     * prefers the row's own mode and falls back to this one.
     */
    @JvmField var mode: Route? = null
    /**
     * Key of the session row, used by every repository call here. On a reopen it comes from the
     * user's sessionId and is empty when that is null.
     */
    @JvmField var runId = ""
    /**
     * Points of an art route, taken from the arguments or the stored row. It is null when there
     * are none.
     */
    @JvmField var artPoints: ArrayList<LatLngPoint>? = null
    @JvmField
    var mapFragment: MapFragment? = null

    /**
     * timerRunning keeps timerTick rescheduling itself, locationTracking decides whether the
     * location observer records fixes, and running follows which of pause and resume is shown.
     */
    private var timerRunning = false
    private var locationTracking = false
    private var running = false

    /** The session store: sessions are RunSession rows keyed by their session id. */
    inner class RunRepository {
        /**
         * A getter rather than a stored value, so each access goes through viewModel to the
         * database, and the first one needs the fragment attached.
         */
        private val dao get() = viewModel.repository.database.dao()

        fun getRoute(id: String): RunSession? = dao.getSession(id)

        fun updateRoute(route: RunSession) = dao.updateSession(route)

        /**
         * getRun and updateRun only forward to getRoute and updateRoute.
         */
        fun getRun(id: String): RunSession? = getRoute(id)

        fun updateRun(route: RunSession) = updateRoute(route)
    }

    /**
     * Creating RunRepository does not touch viewModel, because only its dao getter does, so
     * building it as a field needs no activity.
     */
    private val repository = RunRepository()

    /**
     * getRepository and runDao return the same instance.
     */
    fun getRepository() = repository

    fun runDao() = repository

    /**
     * Shows the time, then posts itself again one second later while timerRunning is true.
     * setTimerRunning(false) clears the flag and removes any pending post, so the loop ends at
     * once.
     */
    private val timerTick =
        object : Runnable {
            override fun run() {
                showTime()
                if (timerRunning) handler.postDelayed(this, 1000L)
            }
        }

    /**
     * Scales by display density and truncates toward zero. With density 2.75, 10 dp is 27.5, which
     * becomes 27.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRunBinding.bind(view)
        // The map is a child fragment found by id, and it is null if the layout has none, which is
        // why every use goes through ?.
        mapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as MapFragment?
        binding.pauseButton.setOnClickListener(ActionClickListener(11, this))
        binding.resumeButton.setOnClickListener(ClickListener(12, this))
        binding.finishButton.setOnClickListener { confirmFinish() }

        // A new point is recorded for every location the view model receives while tracking.
        viewModel.location.observe(viewLifecycleOwner) { latLng ->
            if (latLng != null && locationTracking) {
                // Reads the row again for each fix, so the point is added to the stored state and
                // not to a copy held here.
                val route = repository.getRoute(runId)
                val last = route?.points?.lastOrNull()
                // The same fix comes from the tracker and from MainActivity's broadcast: keep one.
                if (route != null && (last == null || last.lat != latLng.latitude || last.lng != latLng.longitude)) {
                    val point = LatLngPoint()
                    point.lat = latLng.latitude
                    point.lng = latLng.longitude
                    (route.points ?: ArrayList<LatLngPoint>().also { route.points = it }).add(point)
                    // The row is saved before the stats are computed, because refreshStats reads
                    // the session back from the repository.
                    repository.updateRoute(route)
                    refreshStats()
                    // The map follows the runner.
                    viewModel.refreshPending = true
                }
            }
        }

        val args = arguments
        // Whether selectMode is present decides the path: present starts a new workout with the
        // countdown, absent reopens the unfinished one.
        if (args != null && args.containsKey("selectMode")) {
            // A missing art_list leaves artPoints null.
            mode = args.getSerializable("selectMode") as Route?
            @Suppress("UNCHECKED_CAST")
            artPoints = args.getSerializable("art_list") as ArrayList<LatLngPoint>?
            mapFragment?.artMode = mode?.type == "art"
            // The countdown: DelayedTask counts 3-2-1-"Go!" and then creates the session.
            countdown = 3
            handler.post(countdownTask)
        } else {
            // Reopened for the session the user has not finished.
            runId = viewModel.getCurrentUser()?.sessionId ?: ""
            val route = repository.getRoute(runId)
            mode = route?.mode
            artPoints = route?.artPoints
            // With no stored row, mode is null and artMode becomes false.
            mapFragment?.artMode = mode?.type == "art"
            binding.countdownLayout.visibility = View.GONE
            mapFragment?.sessionId = runId
            // No row, no segments or a closed last segment all make open false, so the session is
            // treated as paused.
            val open = route?.segments?.lastOrNull()?.endTime == 0L
            // Both calls run either way, so a paused session also stops the timer and the location
            // service.
            setTimerRunning(open)
            toggleLocationService(open)
            loadRun()
            // The ProgressTask of kind 0 runs half a second after loadRun has filled the views.
            handler.postDelayed(ProgressTask(this, 0), 500L)
        }
    }

    /** Reads the session: running or paused from its last segment, the stats and the map. */
    fun loadRun() {
        val route = repository.getRoute(runId)
        val open = route?.segments?.lastOrNull()?.endTime == 0L
        // setLocationTracking acts only when the wanted state differs from locationTracking, so
        // right after onViewCreated's toggleLocationService(open) it changes nothing.
        setLocationTracking(open)
        setRunning(open)
        binding.textMode.text = mode?.title ?: ""
        refreshStats()
        // Posted to the root view's queue, so it runs after loadRun returns.
        binding.root.post(DelayedTask(this, 1))
        mapFragment?.drawRoute()
    }

    fun startTimer() {
        timerRunning = true
        binding.pausedControls.visibility = View.GONE
        // Removing any pending tick first keeps a single tick loop, even when startTimer is called
        // while one is already scheduled.
        handler.removeCallbacks(timerTick)
        handler.post(timerTick)
    }

    fun setTimerRunning(on: Boolean) {
        if (on) {
            startTimer()
        } else {
            // The paused branch stops the timer view, shows the paused controls and draws the time
            // once, since no tick will follow.
            timerRunning = false
            handler.removeCallbacks(timerTick)
            binding.timerView.stop()
            binding.pausedControls.visibility = View.VISIBLE
            showTime()
        }
    }

    /** The location service runs while the workout records its track. */
    fun toggleLocationService(on: Boolean) {
        // The flag changes before the service call, so each fix from now on is judged by the new
        // state.
        locationTracking = on
        val context = requireContext().applicationContext
        val intent = Intent(context, LocationService::class.java)
        if (on) context.startService(intent) else context.stopService(intent)
    }

    fun setLocationTracking(on: Boolean) {
        if (on != locationTracking) toggleLocationService(on)
    }

    fun setRunning(on: Boolean) {
        running = on
        binding.pauseButton.isVisible = on
        binding.resumeButton.isVisible = !on
    }

    /** Sizes the map above the bottom panel (it changes with the controls) and redraws it. */
    fun postUpdate() {
        binding.root.post(ProgressTask(this, 1))
    }

    /** Elapsed time of all segments; an open segment counts up to now. */
    fun elapsedTime(route: RunSession?): Long {
        val now = System.currentTimeMillis()
        // Segments 0 to 60000 (closed) and 100000 onward (open) at now 130000 give 60000 + 30000 =
        // 90000 ms. No row or no segments gives 0.
        return route?.segments?.sumOf { (if (it.endTime == 0L) now else it.endTime) - it.startTime } ?: 0L
    }

    /** Metres along the recorded points. */
    fun distance(route: RunSession?): Float {
        // Fewer than two points give 0, since the loop starts at index 1.
        val points = route?.points ?: return 0f
        var total = 0f
        val result = FloatArray(1)
        for (i in 1 until points.size) {
            // distanceBetween writes the metres between consecutive points into result[0], the
            // only slot read.
            Location.distanceBetween(points[i - 1].lat, points[i - 1].lng, points[i].lat, points[i].lng, result)
            total += result[0]
        }
        return total
    }

    /** Calories (small calories, as Workout keeps them): about 1.036 kcal per kg per km. */
    fun calories(distance: Float): Float {
        // A missing user or a weight of 0 or less falls back to 70. Then 70 over 5000 m gives 70 ×
        // 5 × 1.036 = 362.6, returned as 362600.
        val weight = viewModel.getCurrentUser()?.weight?.takeIf { it > 0 } ?: 70
        return weight * (distance / 1000f) * 1.036f * 1000f
    }

    private fun showTime() {
        if (!::binding.isInitialized) return
        binding.timerView.time = elapsedTime(repository.getRoute(runId))
        binding.timerView.updateText()
    }

    /** Distance, pace and calories in the user's units. */
    fun refreshStats() {
        val route = repository.getRoute(runId)
        val miles = viewModel.getCurrentUser()?.isMiles ?: false
        val distance = distance(route)
        val time = elapsedTime(route)
        // Miles use 1609 m per unit. In km mode, 5000 m over 1500000 ms shows 5.00 km, with pace
        // 1500 / 5 = 300 s, printed as 05:00 /km.
        val unit = if (miles) 1609f else 1000f
        binding.textDistance.text = String.format("%.2f %s", distance / unit, if (miles) "mi" else "km")
        // Pace: minutes and seconds per kilometre (mile).
        val paceSeconds = if (distance > 0f) ((time / 1000f) / (distance / unit)).toLong() else 0L
        // With no distance, paceSeconds is 0 and shows as 00:00. String.format uses the default
        // locale, so the decimal separator follows the device.
        binding.textPace.text = String.format("%02d:%02d /%s", paceSeconds / 60, paceSeconds % 60, if (miles) "mi" else "km")
        // calories returns small calories, so dividing by 1000 gives the kcal shown, and %.0f
        // rounds it.
        binding.textCalories.text = String.format("%.0f kcal", calories(distance) / 1000f)
        showTime()
    }

    /**
     * Only the positive button finishes the run. The negative button has no listener, so it just
     * dismisses the dialog.
     */
    private fun confirmFinish() {
        AlertDialog
            .Builder(requireContext())
            .setMessage(R.string.run_finish_question)
            .setPositiveButton(R.string.run_finish) { _, _ -> finishRun() }
            .setNegativeButton(R.string.run_cancel, null)
            .show()
    }

    /** Closes the session, stores it, sends the workout to the backend and opens its result. */
    fun finishRun() {
        // Everything that could run against the session is switched off first: the timer, the
        // service, the buttons and every pending handler post. Only then is the row closed.
        setTimerRunning(false)
        toggleLocationService(false)
        setRunning(false)
        handler.removeCallbacksAndMessages(null)
        // Throws ClassCastException when the host activity is not a MainActivity.
        val activity = requireActivity() as MainActivity
        val route = repository.getRoute(runId)
        val now = System.currentTimeMillis()
        if (route != null) {
            // Only an open segment takes now as its end, and a closed one keeps its own end time.
            route.segments?.lastOrNull()?.let { if (it.endTime == 0L) it.endTime = now }
            route.endTime = now
            repository.updateRoute(route)
        }
        // The session is over: the user's session id no longer names it, so home shows next.
        viewModel.setCurrentRouteId("")
        activity.showHomeContent()
        // Without a stored row, no workout is built or sent, and home is already showing.
        if (route == null) return
        val workout = buildWorkout(route)
        val model = viewModel
        // Runs in the view model's scope, so it carries on after this fragment's view is gone.
        model.viewModelScope.launch {
            var saved: Workout? = null
            // runCatching stops a failure of addWorkout from escaping the coroutine. If saved was
            // not set by the time addWorkout returns, the locally built workout is opened instead.
            runCatching { model.addWorkout(workout) { saved = it } }
            activity.openWorkoutResult(saved ?: workout)
        }
    }

    /**
     * Fields come from the row's mode, else the fragment's mode, else the row itself. getOrNull
     * returns null for a selectGoal out of range, which leaves goalType empty and goalData 0.
     */
    fun buildWorkout(route: RunSession): Workout {
        val selected = route.mode ?: mode
        val distance = distance(route)
        val time = elapsedTime(route)
        val goal = selected?.goalList?.getOrNull(selected.selectGoal)
        return Workout().apply {
            title = selected?.routeType ?: route.routeType
            type = selected?.title ?: route.name
            setModeType(selected?.type ?: "standard")
            goalType = goal?.type ?: ""
            goalData = goal?.count ?: 0
            startDate = route.startTime
            endDate = route.endTime
            this.time = time
            this.distance = distance
            // Metres per second: 5000 m over 1500000 ms gives about 3.33, and zero time gives 0.
            speed = if (time > 0) distance / (time / 1000f) else 0f
            calories = calories(distance)
            points = route.points
            artPoints = route.artPoints
            isMiles = viewModel.getCurrentUser()?.isMiles ?: false
        }
    }

    /**
     * Pending posts are dropped before the view goes, because the timer tick reads binding.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
